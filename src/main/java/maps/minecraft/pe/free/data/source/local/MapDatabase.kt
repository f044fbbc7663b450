/*
 * Room database declaring one DAO accessor, mapDao, for map data.
 */
package maps.minecraft.pe.free.data.source.local

import androidx.room.RoomDatabase
import dao.MapDao

abstract class MapDatabase : RoomDatabase() {

    abstract fun mapDao(): MapDao
}
