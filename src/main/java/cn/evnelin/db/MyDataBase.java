package cn.evnelin.db;

import android.arch.persistence.room.RoomDatabase;

/** The app's Room database; Room.databaseBuilder finds MyDataBase_Impl from this class's name. */
public abstract class MyDataBase extends RoomDatabase {
  /**
   * Both getters return the same DAO on every call for this database.
   */
  public abstract IndexDao getDao();

  public abstract SkillDao getSkillDao();
}
