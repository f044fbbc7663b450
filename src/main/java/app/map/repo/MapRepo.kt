package app.map.repo

import app.model.MapModel
import kotlinx.coroutines.flow.Flow
import ma.q_2

/**
 * Storage and lookup of maps. The observe functions return Flows, and the suspend functions must
 * be called from a coroutine.
 */
interface MapRepo {
    suspend fun insertMap(map: MapModel): Long
    suspend fun deleteMap(map: MapModel)
    suspend fun updateMap(map: MapModel)
    suspend fun saveMap(map: MapModel)
    suspend fun isDownloaded(map: MapModel): Boolean
    suspend fun fetchPremiumMaps()
    fun observeSearchResults(keyword: String): Flow<List<MapModel>>
    fun observeMap(id: String): Flow<MapModel>
    fun observeMaps(): Flow<List<MapModel>>
    suspend fun getDownloadedIds(): Set<String>
    fun getCachedMaps(): ArrayList<MapModel>
    fun getMapFilePath(filename: String): String
    val dataSource: q_2
}
