package dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.os.CancellationSignal;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import maps.minecraft.pe.free.data.source.local.MapDatabase;

import app.model.MapModel;

/**
 * Queries and writes over the maps table. The observe methods return a Flow built from the table
 * name "maps" and a callable that turns cursor rows into models.
 */
public final class MapDaoImpl
  implements MapDao
{
  public final RoomDatabase database;
  public final MapInsertionAdapter insertionAdapter;
  public final MapUpdateAdapter updateAdapter;
  
  /**
   * The same database instance backs the field and both adapters, so adapter writes and direct
   * reads reach one database.
   */
  public MapDaoImpl(MapDatabase paramMapDatabase)
  {
    this.database = paramMapDatabase;
    this.insertionAdapter = new MapInsertionAdapter(paramMapDatabase);
    this.updateAdapter = new MapUpdateAdapter(paramMapDatabase);
  }
  
  @Override
  public Object getDistinctTypes(Continuation<? super List<String>> paramContinuation)
  {
    try
    {
      RoomSQLiteQuery localRoomStatement = RoomSQLiteQuery.acquire("SELECT DISTINCT type FROM maps", 0);
      // This signal is handed to Room's cancellable query below.
      CancellationSignal localCancellationSignal = new CancellationSignal();
      RoomDatabase localDatabase = this.database;
      MapTypesCallable localCallable = new MapTypesCallable(this, localRoomStatement);
      Object localResult;
      // Inside an open transaction the query runs directly; otherwise it runs as a cancellable job.
      if (localDatabase.isOpenInternal() && localDatabase.inTransaction())
      {
        localResult = localCallable.call();
      }
      else
      {
        localResult = CoroutinesRoom.execute(localDatabase, false, localCancellationSignal, localCallable, paramContinuation);
      }
      return localResult;
    }
    catch (Throwable localThrowable)
    {
      // Any failure reaches the caller as thrown, checked or not, without being wrapped.
      throw sneakyThrow(localThrowable);
    }
  }
  
  @Override
  public Object insertAll(final MapModel[] paramArrayOfMapModel, Continuation<? super Unit> paramContinuation)
  {
    return CoroutinesRoom.execute(this.database, true, new Callable()
    {
      @Override
      public Object call() throws Exception
      {
        // The whole batch runs inside one transaction. It is marked successful only after every
        // element has been written, and it is ended in all cases.
        MapDaoImpl.this.database.beginTransaction();
        try
        {
          MapUpdateAdapter localMapUpdateAdapter = MapDaoImpl.this.updateAdapter;
          MapModel[] arrayOfMapModel = paramArrayOfMapModel;
          SupportSQLiteStatement localSqliteStatement = localMapUpdateAdapter.acquire();
          try
          {
            int j = arrayOfMapModel.length;
            int i = 0;
            while (i < j)
            {
              // Each element is bound and executed in turn; one with no stored row is inserted. An
              // empty array executes nothing but is still marked successful.
              localMapUpdateAdapter.bind(localSqliteStatement, arrayOfMapModel[i]);
              if (localSqliteStatement.executeUpdateDelete() == 0)
              {
                MapDaoImpl.this.insertionAdapter.insert(arrayOfMapModel[i]);
              }
              i += 1;
            }
          }
          finally
          {
            // The statement goes back to the adapter even when binding or executing throws.
            localMapUpdateAdapter.release(localSqliteStatement);
          }
          MapDaoImpl.this.database.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          MapDaoImpl.this.database.endTransaction();
        }
      }
    }, paramContinuation);
  }
  
  @Override
  public Flow observeAll()
  {
    RoomSQLiteQuery localRoomStatement = RoomSQLiteQuery.acquire("SELECT * FROM maps", 0);
    return CoroutinesRoom.createFlow(this.database, false, new String[] { "maps" }, new MapsListCallable(this, localRoomStatement));
  }
  
  @Override
  public Flow observeById(String paramString)
  {
    RoomSQLiteQuery localRoomStatement = RoomSQLiteQuery.acquire("SELECT * FROM maps WHERE id = ?", 1);
    // A null id binds SQL NULL. Since "id = NULL" is never true in SQL, this query then matches no
    // row.
    if (paramString == null)
    {
      localRoomStatement.bindNull(1);
      return CoroutinesRoom.createFlow(this.database, false, new String[] { "maps" }, new MapCallable(this, localRoomStatement));
    }
    localRoomStatement.bindString(1, paramString);
    return CoroutinesRoom.createFlow(this.database, false, new String[] { "maps" }, new MapCallable(this, localRoomStatement));
  }
  
  @Override
  public Flow observeDownloaded()
  {
    // Status 8 marks finished downloads here, and observeDownloading takes status <> 8. A row with
    // a download_id falls in exactly one list, unless its status is NULL, which both comparisons
    // reject.
    RoomSQLiteQuery localRoomStatement = RoomSQLiteQuery.acquire("\n        SELECT * FROM maps\n        WHERE download_id IS NOT NULL\n        and status = 8\n        ORDER BY downloaded_at DESC\n        ", 0);
    return CoroutinesRoom.createFlow(this.database, false, new String[] { "maps" }, new MapsListCallable(this, localRoomStatement));
  }
  
  @Override
  public Flow observeDownloading()
  {
    RoomSQLiteQuery localRoomStatement = RoomSQLiteQuery.acquire("\n        SELECT * FROM maps\n        WHERE download_id IS NOT NULL\n        and status <> 8\n        ", 0);
    return CoroutinesRoom.createFlow(this.database, false, new String[] { "maps" }, new DownloadingMapsCallable(this, localRoomStatement));
  }
  
  @Override
  public Flow observeFavorites()
  {
    // Rows with a NULL favorite_at are left out, and the newest favorite comes first.
    RoomSQLiteQuery localRoomStatement = RoomSQLiteQuery.acquire("\n        SELECT * FROM maps\n        WHERE favorite_at IS NOT NULL\n        ORDER BY favorite_at DESC\n        ", 0);
    return CoroutinesRoom.createFlow(this.database, false, new String[] { "maps" }, new FavoriteMapsCallable(this, localRoomStatement));
  }
  
  @Override
  public Flow observeRecent()
  {
    // strftime('%s','now') gives whole seconds, so times 1000 makes milliseconds and created_at is
    // compared as epoch milliseconds. 86400000 ms is 24 hours. A NULL created_at makes the test
    // NULL and drops the row. A future created_at gives a negative difference and is kept.
    RoomSQLiteQuery localRoomStatement = RoomSQLiteQuery.acquire("\n        SELECT * FROM maps\n        WHERE strftime('%s', 'now') * 1000 - created_at < 86400000\n        ", 0);
    return CoroutinesRoom.createFlow(this.database, false, new String[] { "maps" }, new MapsListCallable(this, localRoomStatement));
  }
  
  @Override
  public Object upsertAll(MapModel[] paramArrayOfMapModel, Continuation<? super Unit> paramContinuation)
  {
    // Runs through the same CoroutinesRoom.execute path as insertAll, with the write done by
    // UpsertCallable.
    return CoroutinesRoom.execute(this.database, true, new UpsertCallable(this, paramArrayOfMapModel), paramContinuation);
  }
  
  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    throw (T) paramThrowable;
  }
}
