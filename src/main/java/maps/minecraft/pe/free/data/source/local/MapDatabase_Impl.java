/*
 * Implements a Room database that holds one `maps` table at schema version 2. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates, drops, validates and opens the schema, and then
 * hands that helper to the configured SQLite helper factory. Opening the database stores the
 * connection and starts invalidation tracking on `maps` before any user callbacks run. The single
 * DAO is created lazily and shared, and getAutoMigrations supplies a Migration1To2 instance as the
 * only migration.
 */
package maps.minecraft.pe.free.data.source.local;

import android.content.Context;

import dao.MapDao;
import dao.MapDaoImpl;
import dao.Migration1To2;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class MapDatabase_Impl extends MapDatabase {
  /**
   * Volatile, so a DAO published by one thread inside mapDao's lock is seen fully built by threads
   * that read it outside the lock.
   */
  public volatile MapDaoImpl _mapDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed to Delegate is the schema version; the two strings after the delegate are
    // identity hashes that Room compares with the one stored in room_master_table, so they change
    // together with the schema.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names and types here must agree with onValidateSchema; only id is NOT NULL, and
        // it alone forms the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `maps` (`id` TEXT NOT NULL, `cover_id` TEXT, `description` TEXT, `name` TEXT, `size` TEXT, `type` TEXT, `version_name` TEXT, `created_at` INTEGER, `is_purchased` INTEGER, `favorite_at` INTEGER, `download_id` INTEGER, `status` INTEGER, `total_bytes` INTEGER, `downloaded_bytes` INTEGER, `downloaded_at` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 of room_master_table holds the identity hash that later opens are checked
        // against.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '028df11e93ae99627dbdb57c37e2951f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only `maps` is dropped here; room_master_table is kept.
        _db.execSQL("DROP TABLE IF EXISTS `maps`");
        if (MapDatabase_Impl.this.mCallbacks != null) {
          int _size = MapDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Callbacks have no work for this event; each entry is only checked for null
            MapDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (MapDatabase_Impl.this.mCallbacks != null) {
          int _size = MapDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Callbacks have no work for this event; each entry is only checked for null
            MapDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first, so the tracker setup and the callbacks below all work on
        // this open database.
        MapDatabase_Impl.this.mDatabase = _db;
        MapDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (MapDatabase_Impl.this.mCallbacks != null) {
          int _size = MapDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MapDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration in getAutoMigrations() is applied.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, SQL type, whether it is NOT NULL, its primary key position
        // (1 for id, 0 for columns outside the key), a default value and its origin; capacity 15
        // matches the fifteen columns.
        final HashMap<String, TableInfo.Column> _columnsMaps = new HashMap<String, TableInfo.Column>(15);
        _columnsMaps.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaps.put("cover_id", new TableInfo.Column("cover_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaps.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaps.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaps.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaps.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaps.put("version_name", new TableInfo.Column("version_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaps.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaps.put("is_purchased", new TableInfo.Column("is_purchased", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaps.put("favorite_at", new TableInfo.Column("favorite_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaps.put("download_id", new TableInfo.Column("download_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaps.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaps.put("total_bytes", new TableInfo.Column("total_bytes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaps.put("downloaded_bytes", new TableInfo.Column("downloaded_bytes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaps.put("downloaded_at", new TableInfo.Column("downloaded_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaps = new TableInfo("maps", _columnsMaps, _foreignKeysMaps, _indicesMaps);
        // Reads the table as it exists on disk; any difference in columns, keys or indices,
        // including a missing table, fails the comparison, and the result then carries both
        // descriptions.
        final TableInfo _existingMaps = TableInfo.read(_db, "maps");
        if (!_infoMaps.equals(_existingMaps)) {
          return new RoomOpenHelper.ValidationResult(false, "maps(maps.minecraft.pe.free.data.model.MapModel).\n"
                  + " Expected:\n" + _infoMaps + "\n"
                  + " Found:\n" + _existingMaps);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "028df11e93ae99627dbdb57c37e2951f", "0e3b434986c7a711d1e7f38745ebc2e1");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context is rejected before any helper is built; a null name is passed on unchanged.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openHelper, false, false);
    // The configured factory decides which concrete helper is used, and the RoomOpenHelper is
    // installed as its callback so the delegate above runs on create, migration and open.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete below runs synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // If the DELETE fails, setTransactionSuccessful is skipped, and endTransaction in the finally
    // block rolls the delete back.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `maps`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only changes to `maps` are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "maps");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // MapDao is registered with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(MapDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _migrations = Arrays.asList(new Migration[]{new Migration1To2()});
    return _migrations;
  }

  @Override
  public final MapDao mapDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock keeps two threads from each creating one.
    if (_mapDao != null) {
      return _mapDao;
    } else {
      synchronized(this) {
        if(_mapDao == null) {
          _mapDao = new MapDaoImpl(this);
        }
        return _mapDao;
      }
    }
  }
}
