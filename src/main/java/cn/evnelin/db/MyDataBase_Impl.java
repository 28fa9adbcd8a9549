/*
 * Builds and opens the SQLite database behind MyDataBase through Room's support APIs.
 * createOpenHelper wires a RoomOpenHelper delegate at schema version 3. The delegate creates or
 * drops the eight entity tables, passes create and open events to registered callbacks, and checks
 * after a migration that each table matches the expected columns. createInvalidationTracker names
 * the same eight tables so that observers hear about writes to them. clearAllTables empties them
 * in one transaction and then compacts the file. The two DAO getters each lazily build one DAO
 * bound to this database, so any schema change must be repeated across every table list here.
 */
package cn.evnelin.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database whose abstract DAO getters resolve here; it holds at most one instance of each
 * DAO for the lifetime of this object.
 */
public class MyDataBase_Impl extends MyDataBase {
  /**
   * Read outside the lock in getDao, so it is volatile: a thread sees either null or a fully built
   * IndexDao_Impl, never a partly constructed one.
   */
  private volatile IndexDao indexDao;

  /**
   * Same role as indexDao, for getSkillDao.
   */
  private volatile SkillDao skillDao;

  /**
   * Room calls this once while initialising the database; the helper it returns reports create,
   * upgrade and open events to the RoomOpenHelper callback built below.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 3, and the two trailing strings are the identity and
    // legacy hashes. On open, RoomOpenHelper compares the hash stored in room_master_table with
    // them and refuses the file if it matches neither.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Each table has a single-column primary key, id INTEGER, except SearchBean, which is keyed
      // by its non-null name. Every INTEGER column is NOT NULL, and every other TEXT column
      // accepts null, which matches the notNull flags checked in validateMigration.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IndexBean` (`id` INTEGER NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `parent` INTEGER NOT NULL, `url` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchBean` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Skill` (`id` INTEGER NOT NULL, `name` TEXT, `value` INTEGER NOT NULL, `leftMaxValue` INTEGER NOT NULL, `rightMaxValue` INTEGER NOT NULL, `url` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Jewelry` (`id` INTEGER NOT NULL, `name` TEXT, `value` INTEGER NOT NULL, `slotNum` INTEGER NOT NULL, `debuffValue` INTEGER NOT NULL, `debuff` TEXT, `skillName` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SkillEffect` (`id` INTEGER NOT NULL, `name` TEXT, `value` INTEGER NOT NULL, `skillName` TEXT, `effect` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EquipSkill` (`id` INTEGER NOT NULL, `name` TEXT, `value` INTEGER NOT NULL, `equipId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SingleSkillEquip` (`id` INTEGER NOT NULL, `name` TEXT, `skillName` TEXT, `skillValue` INTEGER NOT NULL, `defence` INTEGER NOT NULL, `maxDefence` INTEGER NOT NULL, `rare` INTEGER NOT NULL, `sex` INTEGER NOT NULL, `slotNum` INTEGER NOT NULL, `fire` INTEGER NOT NULL, `water` INTEGER NOT NULL, `ice` INTEGER NOT NULL, `flash` INTEGER NOT NULL, `dragon` INTEGER NOT NULL, `part` INTEGER NOT NULL, `type` INTEGER NOT NULL, `url` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Equip` (`id` INTEGER NOT NULL, `name` TEXT, `defence` INTEGER NOT NULL, `maxDefence` INTEGER NOT NULL, `rare` INTEGER NOT NULL, `sex` INTEGER NOT NULL, `slotNum` INTEGER NOT NULL, `fire` INTEGER NOT NULL, `water` INTEGER NOT NULL, `ice` INTEGER NOT NULL, `flash` INTEGER NOT NULL, `dragon` INTEGER NOT NULL, `part` INTEGER NOT NULL, `type` INTEGER NOT NULL, `url` TEXT, PRIMARY KEY(`id`))");
        // The master table holds one row with a fixed id. INSERT OR REPLACE overwrites it rather
        // than adding a second row, so repeated creation leaves exactly one stored hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2bfe43fb038ace5c85abe7a1ab7abe4f\")");
      }

      // Used when Room rebuilds the schema destructively, for example when no migration path
      // exists. room_master_table is not dropped here because createAllTables rewrites its row
      // afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `IndexBean`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchBean`");
        _db.execSQL("DROP TABLE IF EXISTS `Skill`");
        _db.execSQL("DROP TABLE IF EXISTS `Jewelry`");
        _db.execSQL("DROP TABLE IF EXISTS `SkillEffect`");
        _db.execSQL("DROP TABLE IF EXISTS `EquipSkill`");
        _db.execSQL("DROP TABLE IF EXISTS `SingleSkillEquip`");
        _db.execSQL("DROP TABLE IF EXISTS `Equip`");
      }

      // RoomOpenHelper runs this only for a newly created database, after createAllTables has made
      // the tables, so callbacks may already query them.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks stays null when no callbacks were registered. Iterating by index avoids
        // creating an iterator on each create or open.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before anything else, so code reached from the tracker setup or
        // from callbacks already works against this open database.
        mDatabase = _db;
        // The invalidation tracker is prepared on this connection before user callbacks run.
        // Writes made inside an onOpen callback are therefore already tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations have been applied. For each table it builds the expected TableInfo,
      // reads the live one and compares them. The first mismatch throws IllegalStateException with
      // both descriptions, so later tables are not checked and the database is not used.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The initial map capacity equals the column count, 5 here. A column added to the table's
        // CREATE statement must also be added to this map, or validation fails.
        final HashMap<String, TableInfo.Column> _columnsIndexBean = new HashMap<String, TableInfo.Column>(5);
        // Arguments are name, declared type, notNull and position in the primary key. For example,
        // id is NOT NULL at key position 1, while name with false and 0 is nullable and not part
        // of the key.
        _columnsIndexBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsIndexBean.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsIndexBean.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsIndexBean.put("parent", new TableInfo.Column("parent", "INTEGER", true, 0));
        _columnsIndexBean.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        // Both sets are empty because the expected schema has no foreign keys or indices. They
        // still take part in the equality check below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysIndexBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIndexBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIndexBean = new TableInfo("IndexBean", _columnsIndexBean, _foreignKeysIndexBean, _indicesIndexBean);
        // Reads the live table's columns, keys and indices from _db, describing the schema as it
        // really is after migration.
        final TableInfo _existingIndexBean = TableInfo.read(_db, "IndexBean");
        // Columns are compared by name through a map, so column order in the table does not
        // matter. Only names, types, nullability and key positions must agree.
        if (! _infoIndexBean.equals(_existingIndexBean)) {
          throw new IllegalStateException("Migration didn't properly handle IndexBean(cn.evnelin.db.bean.IndexBean).\n"
                  + " Expected:\n" + _infoIndexBean + "\n"
                  + " Found:\n" + _existingIndexBean);
        }
        // SearchBean has no id column. Its only column, name, is NOT NULL and sits at key position
        // 1, so two searches with the same text occupy one row.
        final HashMap<String, TableInfo.Column> _columnsSearchBean = new HashMap<String, TableInfo.Column>(1);
        _columnsSearchBean.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchBean = new TableInfo("SearchBean", _columnsSearchBean, _foreignKeysSearchBean, _indicesSearchBean);
        final TableInfo _existingSearchBean = TableInfo.read(_db, "SearchBean");
        if (! _infoSearchBean.equals(_existingSearchBean)) {
          throw new IllegalStateException("Migration didn't properly handle SearchBean(cn.evnelin.db.bean.SearchBean).\n"
                  + " Expected:\n" + _infoSearchBean + "\n"
                  + " Found:\n" + _existingSearchBean);
        }
        // Skill needs seven columns. Losing leftMaxValue or rightMaxValue in a migration would
        // fail this check.
        final HashMap<String, TableInfo.Column> _columnsSkill = new HashMap<String, TableInfo.Column>(7);
        _columnsSkill.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSkill.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSkill.put("value", new TableInfo.Column("value", "INTEGER", true, 0));
        _columnsSkill.put("leftMaxValue", new TableInfo.Column("leftMaxValue", "INTEGER", true, 0));
        _columnsSkill.put("rightMaxValue", new TableInfo.Column("rightMaxValue", "INTEGER", true, 0));
        _columnsSkill.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsSkill.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkill = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkill = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkill = new TableInfo("Skill", _columnsSkill, _foreignKeysSkill, _indicesSkill);
        final TableInfo _existingSkill = TableInfo.read(_db, "Skill");
        if (! _infoSkill.equals(_existingSkill)) {
          throw new IllegalStateException("Migration didn't properly handle Skill(cn.evnelin.db.bean.Skill).\n"
                  + " Expected:\n" + _infoSkill + "\n"
                  + " Found:\n" + _existingSkill);
        }
        // Jewelry has eight columns. debuff and skillName are the nullable TEXT ones, and the rest
        // are non-null integers.
        final HashMap<String, TableInfo.Column> _columnsJewelry = new HashMap<String, TableInfo.Column>(8);
        _columnsJewelry.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsJewelry.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsJewelry.put("value", new TableInfo.Column("value", "INTEGER", true, 0));
        _columnsJewelry.put("slotNum", new TableInfo.Column("slotNum", "INTEGER", true, 0));
        _columnsJewelry.put("debuffValue", new TableInfo.Column("debuffValue", "INTEGER", true, 0));
        _columnsJewelry.put("debuff", new TableInfo.Column("debuff", "TEXT", false, 0));
        _columnsJewelry.put("skillName", new TableInfo.Column("skillName", "TEXT", false, 0));
        _columnsJewelry.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJewelry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJewelry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJewelry = new TableInfo("Jewelry", _columnsJewelry, _foreignKeysJewelry, _indicesJewelry);
        final TableInfo _existingJewelry = TableInfo.read(_db, "Jewelry");
        if (! _infoJewelry.equals(_existingJewelry)) {
          throw new IllegalStateException("Migration didn't properly handle Jewelry(cn.evnelin.db.bean.Jewelry).\n"
                  + " Expected:\n" + _infoJewelry + "\n"
                  + " Found:\n" + _existingJewelry);
        }
        // SkillEffect links to a skill only through the nullable skillName text. No foreign key is
        // declared.
        final HashMap<String, TableInfo.Column> _columnsSkillEffect = new HashMap<String, TableInfo.Column>(5);
        _columnsSkillEffect.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSkillEffect.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSkillEffect.put("value", new TableInfo.Column("value", "INTEGER", true, 0));
        _columnsSkillEffect.put("skillName", new TableInfo.Column("skillName", "TEXT", false, 0));
        _columnsSkillEffect.put("effect", new TableInfo.Column("effect", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkillEffect = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkillEffect = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkillEffect = new TableInfo("SkillEffect", _columnsSkillEffect, _foreignKeysSkillEffect, _indicesSkillEffect);
        final TableInfo _existingSkillEffect = TableInfo.read(_db, "SkillEffect");
        if (! _infoSkillEffect.equals(_existingSkillEffect)) {
          throw new IllegalStateException("Migration didn't properly handle SkillEffect(cn.evnelin.db.bean.SkillEffect).\n"
                  + " Expected:\n" + _infoSkillEffect + "\n"
                  + " Found:\n" + _existingSkillEffect);
        }
        // equipId is a plain NOT NULL integer with no foreign key, so SQLite does not require that
        // the referenced Equip row exists.
        final HashMap<String, TableInfo.Column> _columnsEquipSkill = new HashMap<String, TableInfo.Column>(4);
        _columnsEquipSkill.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEquipSkill.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsEquipSkill.put("value", new TableInfo.Column("value", "INTEGER", true, 0));
        _columnsEquipSkill.put("equipId", new TableInfo.Column("equipId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEquipSkill = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEquipSkill = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEquipSkill = new TableInfo("EquipSkill", _columnsEquipSkill, _foreignKeysEquipSkill, _indicesEquipSkill);
        final TableInfo _existingEquipSkill = TableInfo.read(_db, "EquipSkill");
        if (! _infoEquipSkill.equals(_existingEquipSkill)) {
          throw new IllegalStateException("Migration didn't properly handle EquipSkill(cn.evnelin.db.bean.EquipSkill).\n"
                  + " Expected:\n" + _infoEquipSkill + "\n"
                  + " Found:\n" + _existingEquipSkill);
        }
        // Seventeen columns: the fifteen of Equip plus skillName and skillValue. The two equipment
        // tables must be kept in step when a shared column changes.
        final HashMap<String, TableInfo.Column> _columnsSingleSkillEquip = new HashMap<String, TableInfo.Column>(17);
        _columnsSingleSkillEquip.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSingleSkillEquip.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSingleSkillEquip.put("skillName", new TableInfo.Column("skillName", "TEXT", false, 0));
        _columnsSingleSkillEquip.put("skillValue", new TableInfo.Column("skillValue", "INTEGER", true, 0));
        _columnsSingleSkillEquip.put("defence", new TableInfo.Column("defence", "INTEGER", true, 0));
        _columnsSingleSkillEquip.put("maxDefence", new TableInfo.Column("maxDefence", "INTEGER", true, 0));
        _columnsSingleSkillEquip.put("rare", new TableInfo.Column("rare", "INTEGER", true, 0));
        _columnsSingleSkillEquip.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0));
        _columnsSingleSkillEquip.put("slotNum", new TableInfo.Column("slotNum", "INTEGER", true, 0));
        _columnsSingleSkillEquip.put("fire", new TableInfo.Column("fire", "INTEGER", true, 0));
        _columnsSingleSkillEquip.put("water", new TableInfo.Column("water", "INTEGER", true, 0));
        _columnsSingleSkillEquip.put("ice", new TableInfo.Column("ice", "INTEGER", true, 0));
        _columnsSingleSkillEquip.put("flash", new TableInfo.Column("flash", "INTEGER", true, 0));
        _columnsSingleSkillEquip.put("dragon", new TableInfo.Column("dragon", "INTEGER", true, 0));
        _columnsSingleSkillEquip.put("part", new TableInfo.Column("part", "INTEGER", true, 0));
        _columnsSingleSkillEquip.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsSingleSkillEquip.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSingleSkillEquip = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSingleSkillEquip = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSingleSkillEquip = new TableInfo("SingleSkillEquip", _columnsSingleSkillEquip, _foreignKeysSingleSkillEquip, _indicesSingleSkillEquip);
        final TableInfo _existingSingleSkillEquip = TableInfo.read(_db, "SingleSkillEquip");
        if (! _infoSingleSkillEquip.equals(_existingSingleSkillEquip)) {
          throw new IllegalStateException("Migration didn't properly handle SingleSkillEquip(cn.evnelin.db.bean.SingleSkillEquip).\n"
                  + " Expected:\n" + _infoSingleSkillEquip + "\n"
                  + " Found:\n" + _existingSingleSkillEquip);
        }
        // Equip is checked last, so a mismatch in any earlier table throws before this one is
        // read.
        final HashMap<String, TableInfo.Column> _columnsEquip = new HashMap<String, TableInfo.Column>(15);
        _columnsEquip.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEquip.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsEquip.put("defence", new TableInfo.Column("defence", "INTEGER", true, 0));
        _columnsEquip.put("maxDefence", new TableInfo.Column("maxDefence", "INTEGER", true, 0));
        _columnsEquip.put("rare", new TableInfo.Column("rare", "INTEGER", true, 0));
        _columnsEquip.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0));
        _columnsEquip.put("slotNum", new TableInfo.Column("slotNum", "INTEGER", true, 0));
        _columnsEquip.put("fire", new TableInfo.Column("fire", "INTEGER", true, 0));
        _columnsEquip.put("water", new TableInfo.Column("water", "INTEGER", true, 0));
        _columnsEquip.put("ice", new TableInfo.Column("ice", "INTEGER", true, 0));
        _columnsEquip.put("flash", new TableInfo.Column("flash", "INTEGER", true, 0));
        _columnsEquip.put("dragon", new TableInfo.Column("dragon", "INTEGER", true, 0));
        _columnsEquip.put("part", new TableInfo.Column("part", "INTEGER", true, 0));
        _columnsEquip.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsEquip.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEquip = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEquip = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEquip = new TableInfo("Equip", _columnsEquip, _foreignKeysEquip, _indicesEquip);
        final TableInfo _existingEquip = TableInfo.read(_db, "Equip");
        if (! _infoEquip.equals(_existingEquip)) {
          throw new IllegalStateException("Migration didn't properly handle Equip(cn.evnelin.db.bean.Equip).\n"
                  + " Expected:\n" + _infoEquip + "\n"
                  + " Found:\n" + _existingEquip);
        }
      }
    }, "2bfe43fb038ace5c85abe7a1ab7abe4f", "c74922e79e326d090c1fcec576b1ddfb");
    // The helper configuration reuses Room's context and database name and installs the callback
    // above as the single receiver of lifecycle events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the database configuration builds the actual helper, so a different SQLite
    // implementation can be supplied through it.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the tables named here are observed. They must match the entity tables exactly, since
    // writes to an unlisted table would notify no observer.
    return new InvalidationTracker(this, "IndexBean","SearchBean","Skill","Jewelry","SkillEffect","EquipSkill","SingleSkillEquip","Equip");
  }

  /**
   * Deletes every row from all eight tables but keeps their schema, then compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM below can block for a
    // long time.
    super.assertNotMainThread();
    // The writable database is fetched before the transaction starts, so the same connection is
    // used for the deletes, the checkpoint and VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starting the transaction inside try makes the finally block always end it, even if a
      // DELETE throws. Without setTransactionSuccessful, the deletes roll back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `IndexBean`");
      _db.execSQL("DELETE FROM `SearchBean`");
      _db.execSQL("DELETE FROM `Skill`");
      _db.execSQL("DELETE FROM `Jewelry`");
      _db.execSQL("DELETE FROM `SkillEffect`");
      _db.execSQL("DELETE FROM `EquipSkill`");
      _db.execSQL("DELETE FROM `SingleSkillEquip`");
      _db.execSQL("DELETE FROM `Equip`");
      // Marked successful only after all eight deletes have run, so the tables are cleared
      // together or not at all.
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction first is needed because the checkpoint and VACUUM below cannot do
      // their work while it is still open.
      super.endTransaction();
      // A FULL write-ahead-log checkpoint copies pending changes into the main file so VACUUM can
      // shrink it. The returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If this call was nested in a caller's
      // transaction, inTransaction stays true after endTransaction and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the single IndexDao for this database, creating it on first use.
   */
  @Override
  public IndexDao getDao() {
    // Fast path: once the DAO exists, callers get it without taking the lock.
    if (indexDao != null) {
      return indexDao;
    } else {
      synchronized(this) {
        // The second null check handles a race. If two threads both find null, the first creates
        // the DAO inside the lock, and the second, entering afterwards, sees it and returns the
        // same instance.
        if(indexDao == null) {
          indexDao = new IndexDao_Impl(this);
        }
        return indexDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern as getDao, for SkillDao_Impl, and it also locks on this
   * database object.
   */
  @Override
  public SkillDao getSkillDao() {
    if (skillDao != null) {
      return skillDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that concurrent first calls still build only one
        // SkillDao_Impl.
        if(skillDao == null) {
          skillDao = new SkillDao_Impl(this);
        }
        return skillDao;
      }
    }
  }
}
