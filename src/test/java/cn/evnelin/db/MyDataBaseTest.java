package cn.evnelin.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class MyDataBaseTest {
  /**
   * Every table the schema should create; the creation test compares sqlite_master against this
   * list, and the fill and clear checks loop over it.
   */
  private static final List<String> TABLES = Arrays.asList(
      "IndexBean", "SearchBean", "Skill", "Jewelry", "SkillEffect", "EquipSkill", "SingleSkillEquip", "Equip");

  /**
   * Returned unbuilt, so each test can add callbacks, migrations or options before build().
   */
  private static RoomDatabase.Builder<MyDataBase> builder(String name) {
    return Room.databaseBuilder(RuntimeEnvironment.getApplication(), MyDataBase.class, name);
  }

  /** Writes one row to every table, each value bound: 1 for INTEGER columns, "x" for TEXT ones. */
  private static void fillEveryTable(SupportSQLiteDatabase sql) {
    for (String table : TABLES) {
      List<String> columns = new ArrayList<>();
      List<Object> values = new ArrayList<>();
      Cursor info = sql.query("PRAGMA table_info(`" + table + "`)");
      while (info.moveToNext()) {
        columns.add("`" + info.getString(1) + "`");
        // Only the exact declared type INTEGER gets 1; any other declared type gets "x", so every
        // column receives a non-null value.
        values.add("INTEGER".equals(info.getString(2)) ? (Object) 1 : "x");
      }
      info.close();
      // Builds one placeholder per column, e.g. three columns give VALUES (?, ?, ?), and binds the
      // values in the same order as the names.
      sql.execSQL("INSERT INTO `" + table + "` (" + String.join(", ", columns) + ") VALUES ("
          + String.join(", ", Collections.nCopies(columns.size(), "?")) + ")", values.toArray());
    }
  }

  /**
   * COUNT(*) always returns exactly one row, so moveToFirst needs no check.
   */
  private static long count(SupportSQLiteDatabase sql, String table) {
    Cursor c = sql.query("SELECT COUNT(*) FROM `" + table + "`");
    c.moveToFirst();
    long n = c.getLong(0);
    c.close();
    return n;
  }

  /** Makes a file with this schema that says it is version 2. */
  private static void makeVersion2(String name) {
    // Opening through the builder creates the current schema; the filled rows let migration tests
    // check whether data survives.
    MyDataBase db = builder(name).build();
    SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
    fillEveryTable(sql);
    // Lowering the stored user_version makes the next build see an upgrade from 2 to the schema's
    // version, which later tests assert is 3.
    sql.setVersion(2);
    db.close();
  }

  @Test
  public void createMakesTablesAndHashAndCallsCallbacks() {
    final AtomicInteger created = new AtomicInteger();
    final AtomicInteger opened = new AtomicInteger();
    RoomDatabase.Callback callback = new RoomDatabase.Callback() {
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        created.incrementAndGet();
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        opened.incrementAndGet();
      }
    };
    // Opens the same file twice: onCreate fires only on the first open while onOpen fires every
    // time, so opened equals the loop index.
    for (int open = 1; open <= 2; open++) {
      MyDataBase db = builder("create.db").addCallback(callback).build();
      SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
      assertEquals(1, created.get());
      assertEquals(open, opened.get());
      Set<String> names = new HashSet<>();
      Cursor c = sql.query("SELECT name FROM sqlite_master WHERE type = ?", new Object[] {"table"});
      while (c.moveToNext()) {
        names.add(c.getString(0));
      }
      c.close();
      Set<String> expected = new HashSet<>(TABLES);
      // room_master_table holds Room's identity hash, and Android's open helper adds
      // android_metadata.
      expected.addAll(Arrays.asList("room_master_table", "android_metadata"));
      assertEquals(expected, names);
      // Room keeps its single identity row under id 42.
      c = sql.query("SELECT identity_hash FROM room_master_table WHERE id = ?", new Object[] {42});
      assertTrue(c.moveToFirst());
      // Editing any entity changes the schema hash, so this literal then needs updating too.
      assertEquals("2bfe43fb038ace5c85abe7a1ab7abe4f", c.getString(0));
      c.close();
      db.close();
    }
  }

  @Test
  public void reopenRefusesChangedIdentityHash() {
    MyDataBase db = builder("hash.db").build();
    db.getOpenHelper().getWritableDatabase()
        .execSQL("UPDATE room_master_table SET identity_hash = ? WHERE id = ?", new Object[] {"changed", 42});
    db.close();
    MyDataBase reopened = builder("hash.db").build();
    // Opening compares the stored hash with the expected one and throws on a mismatch.
    assertThrows(IllegalStateException.class, () -> reopened.getOpenHelper().getWritableDatabase());
  }

  @Test
  public void migrationKeepingTheTablesOpensAtVersion3() {
    makeVersion2("keep.db");
    final AtomicInteger migrated = new AtomicInteger();
    // The migration does nothing; the version-2 file already has the current tables, so the check
    // after migrating passes.
    MyDataBase db = builder("keep.db").addMigrations(new Migration(2, 3) {
      @Override
      public void migrate(SupportSQLiteDatabase _db) {
        migrated.incrementAndGet();
      }
    }).build();
    SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
    assertEquals(1, migrated.get());
    // After the migration the file records the target version 3.
    assertEquals(3, sql.getVersion());
    // The row written by makeVersion2 survives, unlike on the destructive path.
    assertEquals(1, count(sql, "Equip"));
    db.close();
  }

  @Test
  public void migrationLeavingAnotherLayoutIsRefused() {
    makeVersion2("layout.db");
    MyDataBase db = builder("layout.db").addMigrations(new Migration(2, 3) {
      @Override
      public void migrate(SupportSQLiteDatabase _db) {
        // Replacing Skill with only two columns leaves a layout unlike the entity's, so the check
        // after migrate rejects the open.
        _db.execSQL("DROP TABLE `Skill`");
        _db.execSQL("CREATE TABLE `Skill` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
      }
    }).build();
    IllegalStateException e = assertThrows(IllegalStateException.class, () -> db.getOpenHelper().getWritableDatabase());
    // Passing the message as the assertion text shows it whenever the check fails.
    assertTrue(e.getMessage(), e.getMessage().contains("Skill(cn.evnelin.db.bean.Skill)"));
  }

  @Test
  public void destructiveFallbackRecreatesEmptyTables() {
    makeVersion2("fallback.db");
    // No Migration covers 2 to 3, so the fallback drops and recreates every table instead of
    // throwing.
    MyDataBase db = builder("fallback.db").fallbackToDestructiveMigration().build();
    SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
    assertEquals(3, sql.getVersion());
    // Every table comes back empty, including those makeVersion2 filled.
    for (String table : TABLES) {
      assertEquals(table, 0, count(sql, table));
    }
    db.close();
  }

  @Test
  public void observerIsToldOfWritesAndUnknownTablesAreRefused() throws InterruptedException {
    // allowMainThreadQueries lets beginTransaction run on the test thread, which Room otherwise
    // refuses.
    MyDataBase db = builder("watch.db").allowMainThreadQueries().build();
    SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
    final BlockingQueue<Set<String>> told = new LinkedBlockingQueue<>();
    db.getInvalidationTracker().addObserver(new InvalidationTracker.Observer("Skill") {
      @Override
      public void onInvalidated(Set<String> tables) {
        told.add(tables);
      }
    });
    // Writing all tables inside one transaction yields a single notification after endTransaction.
    db.beginTransaction();
    try {
      fillEveryTable(sql);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    // Although every table changed, the observer receives only the tables it registered, here just
    // Skill.
    assertEquals(Collections.singleton("Skill"), told.poll(5, TimeUnit.SECONDS));
    // Registering an observer for a table the tracker does not know throws
    // IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> db.getInvalidationTracker().addObserver(
        new InvalidationTracker.Observer("NoSuchTable") {
          @Override
          public void onInvalidated(Set<String> tables) {
          }
        }));
    db.close();
  }

  @Test
  public void clearAllTablesEmptiesFromWorkerAndIsRefusedOnMainThread() throws InterruptedException {
    MyDataBase db = builder("clear.db").build();
    SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
    fillEveryTable(sql);
    // Without allowMainThreadQueries, clearAllTables on the test thread throws before deleting
    // anything, as the count of 1 below confirms.
    assertThrows(IllegalStateException.class, db::clearAllTables);
    assertEquals(1, count(sql, "Skill"));
    // A plain thread is not the main thread, so the same call succeeds there; join makes the
    // counts below run after it.
    Thread worker = new Thread(db::clearAllTables);
    worker.start();
    worker.join();
    for (String table : TABLES) {
      assertEquals(table, 0, count(sql, table));
    }
    db.close();
  }

  @Test
  public void eachDaoIsOneSharedInstancePerDatabase() {
    MyDataBase db = builder("dao.db").build();
    MyDataBase other = builder("other.db").build();
    // Repeated calls on one database return the same DAO object.
    assertSame(db.getDao(), db.getDao());
    assertSame(db.getSkillDao(), db.getSkillDao());
    // Each database builds its own DAOs, so other.db's are distinct objects.
    assertNotSame(db.getDao(), other.getDao());
    assertNotSame(db.getSkillDao(), other.getSkillDao());
  }
}
