/*
 * Runs one upsert of the given array using the DAO's database and its insertion and update
 * adapters, returning Unit.
 */
package dao;

import androidx.room.EntityUpsertionAdapter;

import java.util.concurrent.Callable;

import kotlin.Unit;

import app.model.MapModel;

/**
 * Inserts each model, or updates the stored row when its id is already there, in one
 * transaction.
 */
public final class UpsertCallable
  implements Callable<Unit>
{
  public final MapDaoImpl dao;
  public final MapModel[] maps;

  public UpsertCallable(MapDaoImpl paramMapDaoImpl, MapModel[] paramArrayOfMapModel)
  {
    this.dao = paramMapDaoImpl;
    this.maps = paramArrayOfMapModel;
  }

  @Override
  public Unit call()
  {
    this.dao.database.beginTransaction();
    try
    {
      // EntityUpsertionAdapter tries each insert and, on a unique-constraint failure, runs the
      // update for that model instead.
      new EntityUpsertionAdapter<>(this.dao.insertionAdapter, this.dao.updateAdapter).upsert(this.maps);
      this.dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    }
    finally
    {
      // If upsert throws, setTransactionSuccessful is skipped and endTransaction rolls back the
      // whole batch, not just the failing model.
      this.dao.database.endTransaction();
    }
  }
}
