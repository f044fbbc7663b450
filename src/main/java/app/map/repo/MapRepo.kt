/*
 * Declares the map repository contract: suspend operations that change or synchronize stored maps,
 * flows for observing them, and plain accessors for premium ids and asset text.
 */
package app.map.repo

import app.model.MapModel
import kotlinx.coroutines.flow.Flow

interface MapRepo {
    suspend fun downloadMap(map: MapModel): Long
    suspend fun deleteMap(map: MapModel)
    suspend fun cancelDownload(map: MapModel)
    suspend fun insertMap(map: MapModel)
    suspend fun installMap(map: MapModel): Boolean
    suspend fun synchronizeMaps()
    fun observeMapsByType(type: String): Flow<List<MapModel>>
    fun observeMap(id: String): Flow<MapModel?>
    fun observeMaps(): Flow<List<MapModel>>
    suspend fun getMapTypes(): Set<String>
    fun getPremiumMapIds(): List<String>
    fun readAsset(fileName: String): String
    val dataSource: Flow<List<MapModel>>
}
