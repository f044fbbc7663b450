package dao;

import a1.c0_2;
import a1.x_2;
import a1.z_2;

import android.os.CancellationSignal;

import ja.k1_2;
import ja.l0_2;
import ja.s1_2;

import java.util.List;
import java.util.concurrent.Callable;

import ma.w_2;

import maps.minecraft.pe.free.data.source.local.MapDatabase;

import app.model.MapModel;

/**
 * Queries and writes over the maps table. The observe methods return a w_2 built from the table
 * name "maps" and a callable that turns cursor rows into models.
 */
public final class MapDaoImpl
  implements MapDao
{
  public final x_2 database;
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
  public Object getDistinctTypes(u9.d_2<? super List<String>> paramContinuation)
  {
    try
    {
      int i = 0;
      z_2 localRoomStatement = z_2.c(0, "SELECT DISTINCT type FROM maps");
      // This signal is handed, together with the started job, to the cancellation handler
      // registered below.
      CancellationSignal localCancellationSignal = new CancellationSignal();
      x_2 localDatabase = this.database;
      MapTypesCallable localCallable = new MapTypesCallable(this, localRoomStatement);
      Object localResult;
      // Inside an open transaction the query runs directly; otherwise it runs as a cancellable job.
      if (localDatabase.l() && localDatabase.i())
      {
        localResult = localCallable.call();
      }
      else
      {
        u9.f_2 localContext = paramContinuation.d();
        ba.i_2.c(localContext);
        c0_2 localTransactionElement = localContext.a(c0_2.c);
        u9.f_2 localDispatcher = androidx.appcompat.widget.m_2.c(localDatabase);
        ja.i_2<Object> localContinuation = new ja.i_2<>(1, com.bumptech.glide.manager.g_2.d(paramContinuation));
        localContinuation.v();
        a1.e_2 localBlock = new a1.e_2((Callable) localCallable, localContinuation, null);
        // Both mask tests are constant. The dispatcher found above is always replaced by u9.g_2.c,
        // and localStart is always 1.
        if ((2 & 1) != 0)
        {
          localDispatcher = u9.g_2.c;
        }
        int localStart;
        if ((2 & 2) != 0)
        {
          localStart = 1;
        }
        else
        {
          localStart = 0;
        }
        u9.f_2 localJobContext = ja.w_2.a(u9.g_2.c, localDispatcher, true);
        pa.c_2 localDefault = l0_2.a;
        // localDefault is added only when the context is not already it and has no u9.e_2.a_2.c
        // element, so a supplied element of that key is kept.
        if (localJobContext != localDefault && localJobContext.a(u9.e_2.a_2.c) == null)
        {
          localJobContext = localJobContext.Y(localDefault);
        }
        if (localStart == 0)
        {
          throw null;
        }
        s1_2 localJob;
        // With localStart fixed at 1, this always creates an s1_2.
        if ((localStart == 2 ? 1 : i) != 0)
        {
          localJob = new k1_2(localJobContext, localBlock);
        }
        else
        {
          localJob = new s1_2(localJobContext, true);
        }
        localJob.n0(localStart, localJob, localBlock);
        localContinuation.x(new a1.d_2(localCancellationSignal, localJob));
        localResult = localContinuation.u();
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
  public Object insertAll(final MapModel[] paramArrayOfMapModel, u9.d_2<? super r9.k_2> paramContinuation)
  {
    return a1.f_2.h(this.database, new Callable()
    {
      @Override
      public Object call() throws Exception
      {
        // The whole batch runs inside c() and j(). n() is reached only after every element has
        // been written, and j() runs in all cases.
        MapDaoImpl.this.database.c();
        try
        {
          MapUpdateAdapter localMapUpdateAdapter = MapDaoImpl.this.updateAdapter;
          MapModel[] arrayOfMapModel = paramArrayOfMapModel;
          e1.f_2 localSqliteStatement = localMapUpdateAdapter.a();
          try
          {
            int j = arrayOfMapModel.length;
            int i = 0;
            while (i < j)
            {
              // Each element is bound and executed in turn. An empty array executes nothing but
              // still reaches n().
              localMapUpdateAdapter.d(localSqliteStatement, arrayOfMapModel[i]);
              localSqliteStatement.q();
              i += 1;
            }
          }
          finally
          {
            // The statement goes back to the adapter even when binding or executing throws.
            localMapUpdateAdapter.c(localSqliteStatement);
          }
          MapDaoImpl.this.database.n();
          return r9.k_2.a;
        }
        finally
        {
          MapDaoImpl.this.database.j();
        }
      }
    }, paramContinuation);
  }
  
  @Override
  public w_2 observeAll()
  {
    z_2 localRoomStatement = z_2.c(0, "SELECT * FROM maps");
    return a1.f_2.g(this.database, new String[] { "maps" }, new MapsListCallable(this, localRoomStatement));
  }
  
  @Override
  public w_2 observeById(String paramString)
  {
    z_2 localRoomStatement = z_2.c(1, "SELECT * FROM maps WHERE id = ?");
    // A null id binds SQL NULL. Since "id = NULL" is never true in SQL, this query then matches no
    // row.
    if (paramString == null)
    {
      localRoomStatement.P(1);
      return a1.f_2.g(this.database, new String[] { "maps" }, new MapCallable(this, localRoomStatement));
    }
    localRoomStatement.g(1, paramString);
    return a1.f_2.g(this.database, new String[] { "maps" }, new MapCallable(this, localRoomStatement));
  }
  
  @Override
  public w_2 observeDownloaded()
  {
    // Status 8 marks finished downloads here, and observeDownloading takes status <> 8. A row with
    // a download_id falls in exactly one list, unless its status is NULL, which both comparisons
    // reject.
    z_2 localRoomStatement = z_2.c(0, "\n        SELECT * FROM maps\n        WHERE download_id IS NOT NULL\n        and status = 8\n        ORDER BY downloaded_at DESC\n        ");
    return a1.f_2.g(this.database, new String[] { "maps" }, new DownloadedMapsCallable(this, localRoomStatement));
  }
  
  @Override
  public w_2 observeDownloading()
  {
    z_2 localRoomStatement = z_2.c(0, "\n        SELECT * FROM maps\n        WHERE download_id IS NOT NULL\n        and status <> 8\n        ");
    return a1.f_2.g(this.database, new String[] { "maps" }, new DownloadingMapsCallable(this, localRoomStatement));
  }
  
  @Override
  public w_2 observeFavorites()
  {
    // Rows with a NULL favorite_at are left out, and the newest favorite comes first.
    z_2 localRoomStatement = z_2.c(0, "\n        SELECT * FROM maps\n        WHERE favorite_at IS NOT NULL\n        ORDER BY favorite_at DESC\n        ");
    return a1.f_2.g(this.database, new String[] { "maps" }, new FavoriteMapsCallable(this, localRoomStatement));
  }
  
  @Override
  public w_2 observeRecent()
  {
    // strftime('%s','now') gives whole seconds, so times 1000 makes milliseconds and created_at is
    // compared as epoch milliseconds. 86400000 ms is 24 hours. A NULL created_at makes the test
    // NULL and drops the row. A future created_at gives a negative difference and is kept.
    z_2 localRoomStatement = z_2.c(0, "\n        SELECT * FROM maps\n        WHERE strftime('%s', 'now') * 1000 - created_at < 86400000\n        ");
    return a1.f_2.g(this.database, new String[] { "maps" }, new RecentMapsCallable(this, localRoomStatement));
  }
  
  @Override
  public Object upsertAll(MapModel[] paramArrayOfMapModel, u9.d_2<? super r9.k_2> paramContinuation)
  {
    // Runs through the same a1.f_2.h path as insertAll, with the write done by UpsertCallable.
    return a1.f_2.h(this.database, new UpsertCallable(this, paramArrayOfMapModel), paramContinuation);
  }
  
  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    throw (T) paramThrowable;
  }
}
