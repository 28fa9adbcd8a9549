/*
 * Walks through a typical session with MyDataBase under Robolectric and prints each result. It
 * builds the database with callbacks that print onCreate and onOpen, and registers an invalidation
 * observer on Skill and Jewelry. Then, on a worker thread, it inserts one row into each of three
 * tables in a single transaction and prints their counts. The test waits up to five seconds for
 * the observer and shows clearAllTables failing on the calling thread. It then repeats
 * clearAllTables on a worker, prints the now-zero counts and closes the database.
 */
package cn.evnelin.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** What an app does with the database, each result printed. Run: mvn -q test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {
  /**
   * Tables printCounts reports, in this order; each must exist in the schema or its COUNT query
   * fails.
   */
  private static final String[] TABLES = {"Skill", "Jewelry", "SearchBean"};

  @Test
  public void run() throws Exception {
    final MyDataBase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MyDataBase.class, "example.db")
        .addCallback(new RoomDatabase.Callback() {
          @Override
          public void onCreate(SupportSQLiteDatabase _db) {
            System.out.println("onCreate");
          }

          @Override
          public void onOpen(SupportSQLiteDatabase _db) {
            System.out.println("onOpen");
          }
        })
        .build();
    // The observer counts this down, so the test thread can wait for the notification, which
    // arrives asynchronously after the commit.
    final CountDownLatch told = new CountDownLatch(1);
    db.getInvalidationTracker().addObserver(new InvalidationTracker.Observer("Skill", "Jewelry") {
      @Override
      public void onInvalidated(Set<String> tables) {
        System.out.println("observer told of " + tables);
        told.countDown();
      }
    });

    // Room refuses database work on the main thread, as an app's UI thread is: it runs on workers.
    onWorker(() -> {
      SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
      db.beginTransaction();
      try {
        sql.execSQL("INSERT INTO Skill (id, name, value, leftMaxValue, rightMaxValue, url, type) VALUES (?, ?, ?, ?, ?, ?, ?)",
            new Object[] {1, "Attack", 10, 20, 10, null, 0});
        sql.execSQL("INSERT INTO Jewelry (id, name, value, slotNum, debuffValue, debuff, skillName, type) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            new Object[] {1, "Attack Jewel", 1, 1, 0, null, "Attack", 0});
        sql.execSQL("INSERT INTO SearchBean (name) VALUES (?)", new Object[] {"attack"});
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
      printCounts(db);
    });
    // Bounded wait: if the observer never fires, the run carries on after five seconds.
    told.await(5, TimeUnit.SECONDS);

    try {
      // Throws here because the test thread is the main thread under Robolectric; the message is
      // printed instead.
      db.clearAllTables();
    } catch (IllegalStateException e) {
      System.out.println("clearAllTables on the main thread: " + e.getMessage());
    }
    onWorker(() -> {
      db.clearAllTables();
      printCounts(db);
    });
    db.close();
  }

  /**
   * Runs work on a new thread and blocks until it ends, so the steps stay in order.
   */
  private static void onWorker(Runnable work) throws InterruptedException {
    Thread worker = new Thread(work);
    worker.start();
    worker.join();
  }

  private static void printCounts(MyDataBase db) {
    for (String table : TABLES) {
      // COUNT(*) yields one row with one column; moveToFirst positions on it before column 0 is
      // read.
      Cursor c = db.query("SELECT COUNT(*) FROM " + table, null);
      c.moveToFirst();
      System.out.println(table + ": " + c.getLong(0) + " rows");
      c.close();
    }
  }
}
