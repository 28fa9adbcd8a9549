/*
 * Empty interface returned by MyDataBase.getDao; it declares no database operations.
 */
package cn.evnelin.db;

public interface IndexDao {
}
