/*
 * Room insertion adapter for maps: createQuery gives the fifteen-placeholder INSERT and bind fills
 * it through bindColumns. MapUpdateAdapter reuses bindColumns for its SET clause, so both
 * statements depend on this one column order.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.DownloadInfo;
import app.model.MapModel;

import maps.minecraft.pe.free.data.source.local.MapDatabase;

/**
 * Inserts one row of the maps table. A row whose id is already stored fails, which the upsert
 * turns into an update.
 */
public final class MapInsertionAdapter
  extends EntityInsertionAdapter<MapModel>
{
  public MapInsertionAdapter(MapDatabase paramDatabase)
  {
    super(paramDatabase);
  }

  @Override
  protected String createQuery()
  {
    // OR ABORT makes a duplicate id raise a constraint error rather than replacing the stored row.
    return "INSERT OR ABORT INTO `maps` (`id`,`cover_id`,`description`,`name`,`size`,`type`,`version_name`,`created_at`,`is_purchased`,`favorite_at`,`download_id`,`status`,`total_bytes`,`downloaded_bytes`,`downloaded_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement paramStatement, MapModel paramMapModel)
  {
    bindColumns(paramStatement, paramMapModel);
  }

  /**
   * Binds the 15 columns in table order, NULL for absent values; the favorite and download
   * columns are all NULL when their info is absent.
   */
  static void bindColumns(SupportSQLiteStatement paramStatement, MapModel paramMapModel)
  {
    // The seven text columns take indexes 1 to 7 in this order; for example the name binds at
    // index 4.
    String[] texts = { paramMapModel.getId(), paramMapModel.getCoverId(), paramMapModel.getDescription(),
        paramMapModel.getName(), paramMapModel.getSize(), paramMapModel.getType(), paramMapModel.getVersionName() };
    for (int i = 0; i < texts.length; i++)
    {
      if (texts[i] == null) paramStatement.bindNull(i + 1); else paramStatement.bindString(i + 1, texts[i]);
    }
    Boolean purchased = paramMapModel.isPurchased();
    DownloadInfo info = paramMapModel.getDownloadInfo();
    // isPurchased becomes 1 or 0 and status is widened to long; the eight values follow the column
    // list, createdAt first and downloadedAt last.
    Long[] numbers = { paramMapModel.getCreatedAt(), purchased == null ? null : (purchased ? 1L : 0L),
        paramMapModel.getFavoriteInfo() == null ? null : paramMapModel.getFavoriteInfo().getFavoriteAt(),
        info == null ? null : info.getDownloadId(), info == null ? null : (long) info.getStatus(),
        info == null ? null : info.getTotalBytes(), info == null ? null : info.getDownloadedBytes(),
        info == null ? null : info.getDownloadedAt() };
    for (int i = 0; i < numbers.length; i++)
    {
      // The offset 8 continues after the seven texts: createdAt binds at 8, is_purchased at 9,
      // downloaded_at at 15.
      if (numbers[i] == null) paramStatement.bindNull(i + 8); else paramStatement.bindLong(i + 8, numbers[i]);
    }
  }
}
