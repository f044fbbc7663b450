/*
 * Moves the schema from version 1 to 2 by adding a nullable is_purchased column; existing rows
 * read back as NULL.
 */
package dao;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration1To2
  extends Migration
{
  public Migration1To2()
  {
    super(1, 2);
  }
  
  @Override
  public void migrate(SupportSQLiteDatabase paramDatabase)
  {
    paramDatabase.execSQL("ALTER TABLE `maps` ADD COLUMN `is_purchased` INTEGER DEFAULT NULL");
  }
}
