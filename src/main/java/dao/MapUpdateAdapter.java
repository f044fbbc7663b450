/*
 * Update adapter for maps: binds the same fifteen values as the insert through
 * MapInsertionAdapter.bindColumns, then the id again for the WHERE clause, so the row is matched
 * by its own id.
 */
package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.MapModel;

import maps.minecraft.pe.free.data.source.local.MapDatabase;

/**
 * Rewrites the stored row with the model's id; a model with no stored row changes nothing.
 */
public final class MapUpdateAdapter
  extends EntityDeletionOrUpdateAdapter<MapModel>
{
  public MapUpdateAdapter(MapDatabase paramDatabase)
  {
    super(paramDatabase);
  }

  @Override
  protected String createQuery()
  {
    return "UPDATE OR ABORT `maps` SET `id` = ?,`cover_id` = ?,`description` = ?,`name` = ?,`size` = ?,`type` = ?,`version_name` = ?,`created_at` = ?,`is_purchased` = ?,`favorite_at` = ?,`download_id` = ?,`status` = ?,`total_bytes` = ?,`downloaded_bytes` = ?,`downloaded_at` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement paramStatement, MapModel paramMapModel)
  {
    MapInsertionAdapter.bindColumns(paramStatement, paramMapModel);
    // Index 16 is the WHERE placeholder; the id must be non-null here, since it is bound with
    // bindString without a null branch.
    paramStatement.bindString(16, paramMapModel.getId());
  }
}
