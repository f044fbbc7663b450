/*
 * Maps every row returned by MapDaoImpl.observeDownloading's query (download_id set, status not 8)
 * to a MapModel and returns the list. The callable goes to CoroutinesRoom.createFlow with the
 * table name "maps", so call() runs again each time that table changes. Its query therefore stays
 * reusable and is released only in finalize. Rows keep the order SQLite returns, since that query
 * has no ORDER BY.
 */
package dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.model.DownloadInfo;
import app.model.FavoriteInfo;
import app.model.MapModel;

public final class DownloadingMapsCallable
  implements Callable
{
  /**
   * Owned by this callable from construction until finalize; every call() runs it again through
   * dao.database.
   */
  public final RoomSQLiteQuery statement;
  public final MapDaoImpl dao;
  
  public DownloadingMapsCallable(MapDaoImpl paramMapDaoImpl, RoomSQLiteQuery paramRoomStatement)
  {
    this.dao = paramMapDaoImpl;
    this.statement = paramRoomStatement;
  }
  
  @Override
  public Object call() throws Exception
  {
    Cursor localCursor = this.dao.database.query(this.statement);
    ArrayList localArrayList;
    try
    {
      // All fifteen columns are looked up by name once per call, before any row is read, so a
      // result missing one of them throws here instead of yielding a partial list.
      int j = CursorUtil.getColumnIndexOrThrow(localCursor, "id");
      int k = CursorUtil.getColumnIndexOrThrow(localCursor, "cover_id");
      int m = CursorUtil.getColumnIndexOrThrow(localCursor, "description");
      int i = CursorUtil.getColumnIndexOrThrow(localCursor, "name");
      int i1 = CursorUtil.getColumnIndexOrThrow(localCursor, "size");
      int i2 = CursorUtil.getColumnIndexOrThrow(localCursor, "type");
      int i3 = CursorUtil.getColumnIndexOrThrow(localCursor, "version_name");
      int i4 = CursorUtil.getColumnIndexOrThrow(localCursor, "created_at");
      int i5 = CursorUtil.getColumnIndexOrThrow(localCursor, "is_purchased");
      int i6 = CursorUtil.getColumnIndexOrThrow(localCursor, "favorite_at");
      int i7 = CursorUtil.getColumnIndexOrThrow(localCursor, "download_id");
      int i8 = CursorUtil.getColumnIndexOrThrow(localCursor, "status");
      int i9 = CursorUtil.getColumnIndexOrThrow(localCursor, "total_bytes");
      int i10 = CursorUtil.getColumnIndexOrThrow(localCursor, "downloaded_bytes");
      int i11 = CursorUtil.getColumnIndexOrThrow(localCursor, "downloaded_at");
      // Presized from the row count; a query that matches nothing returns an empty list, never
      // null.
      localArrayList = new ArrayList(localCursor.getCount());
      while (localCursor.moveToNext())
      {
        DownloadInfo localDownloadInfo = null;
        String str1 = localCursor.isNull(j) ? null : localCursor.getString(j);
        String str2 = localCursor.isNull(k) ? null : localCursor.getString(k);
        String str3 = localCursor.isNull(m) ? null : localCursor.getString(m);
        String str4 = localCursor.isNull(i) ? null : localCursor.getString(i);
        String str5 = localCursor.isNull(i1) ? null : localCursor.getString(i1);
        String str6 = localCursor.isNull(i2) ? null : localCursor.getString(i2);
        String str7 = localCursor.isNull(i3) ? null : localCursor.getString(i3);
        Long localLong = localCursor.isNull(i4) ? null : Long.valueOf(localCursor.getLong(i4));
        Integer localInteger = localCursor.isNull(i5) ? null : Integer.valueOf(localCursor.getInt(i5));
        // is_purchased is read as three states: NULL gives null, 0 gives false, and any other
        // value, such as 1, gives true.
        Boolean localBoolean = localInteger == null ? null : Boolean.valueOf(localInteger.intValue() != 0);
        FavoriteInfo localFavoriteInfo = localCursor.isNull(i6) ? null : new FavoriteInfo(localCursor.getLong(i6));
        // The download info exists as soon as any of its columns is set.
        if (!localCursor.isNull(i7) || !localCursor.isNull(i8) || !localCursor.isNull(i9)
            || !localCursor.isNull(i10) || !localCursor.isNull(i11))
        {
          localDownloadInfo = new DownloadInfo(localCursor.getLong(i7), localCursor.getInt(i8), localCursor.getLong(i9), localCursor.getLong(i10), localCursor.getLong(i11));
        }
        localArrayList.add(new MapModel(str1, str2, str3, str4, str5, str6, str7, localLong, localFavoriteInfo, localDownloadInfo, localBoolean));
      }
    }
    finally
    {
      // Runs even when a lookup or a row throws, so the cursor never outlives the call; the
      // statement is kept for the next run.
      localCursor.close();
    }
    return localArrayList;
  }
  
  @Override
  public void finalize()
  {
    // Hands the statement back to Room's pool once this callable is dropped, because call() may
    // run many times and cannot release it itself.
    this.statement.release();
  }
}
