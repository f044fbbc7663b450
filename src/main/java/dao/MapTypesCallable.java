/*
 * Collects the values of the query's first column into a list. Null values are kept as null
 * elements. The statement is released right after the single run.
 */
package dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MapTypesCallable
  implements Callable
{
  public final RoomSQLiteQuery statement;
  public final MapDaoImpl dao;
  
  public MapTypesCallable(MapDaoImpl paramMapDaoImpl, RoomSQLiteQuery paramRoomStatement)
  {
    this.dao = paramMapDaoImpl;
    this.statement = paramRoomStatement;
  }
  
  @Override
  public Object call() throws Exception
  {
    Cursor localCursor = this.dao.database.query(this.statement);
    try
    {
      ArrayList localArrayList = new ArrayList(localCursor.getCount());
      while (localCursor.moveToNext()) {
        // Column 0 is read by position, since the distinct query returns a single column.
        if (localCursor.isNull(0)) {
          localArrayList.add(null);
        } else {
          localArrayList.add(localCursor.getString(0));
        }
      }
      return localArrayList;
    }
    finally
    {
      localCursor.close();
      this.statement.release();
    }
  }
}
