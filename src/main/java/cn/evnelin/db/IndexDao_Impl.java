/*
 * Implements IndexDao by keeping the RoomDatabase passed to its constructor, adding nothing else.
 */
package cn.evnelin.db;

import android.arch.persistence.room.RoomDatabase;

public class IndexDao_Impl implements IndexDao {
  private final RoomDatabase __db;

  public IndexDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
