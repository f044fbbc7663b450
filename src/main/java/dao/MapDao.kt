/*
 * Defines access to the maps table: suspend functions do one-shot reads and writes, while the
 * observe functions return Flows that keep emitting; observeById accepts a null id and may emit
 * null.
 */
package dao

import app.model.MapModel
import kotlinx.coroutines.flow.Flow

/**
 * Room access to the maps table; MapDaoImpl holds the queries.
 */
interface MapDao {
    suspend fun getDistinctTypes(): List<String?>
    suspend fun insertAll(vararg maps: MapModel)
    fun observeAll(): Flow<List<MapModel>>
    fun observeById(id: String?): Flow<MapModel?>
    fun observeDownloaded(): Flow<List<MapModel>>
    fun observeDownloading(): Flow<List<MapModel>>
    fun observeFavorites(): Flow<List<MapModel>>
    fun observeRecent(): Flow<List<MapModel>>
    suspend fun upsertAll(vararg maps: MapModel)
}
