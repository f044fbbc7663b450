package maps.minecraft.pe.free.data.source.local

import core.BaseDatabase
import dao.MapDao

abstract class MapDatabase : BaseDatabase() {

    /**
     * This is the only DAO that this database exposes.
     */
    abstract fun mapDao(): MapDao
}
