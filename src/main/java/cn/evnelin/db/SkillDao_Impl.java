/*
 * Implements SkillDao by keeping the RoomDatabase passed to its constructor, adding nothing else.
 */
package cn.evnelin.db;

import android.arch.persistence.room.RoomDatabase;

public class SkillDao_Impl implements SkillDao {
  private final RoomDatabase __db;

  public SkillDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
