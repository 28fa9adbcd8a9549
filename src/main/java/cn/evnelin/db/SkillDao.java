/*
 * Empty interface returned by MyDataBase.getSkillDao; it declares no database operations.
 */
package cn.evnelin.db;

public interface SkillDao {
}
