/*
 * Retrofit endpoint for map updates; the suspending getUpdates returns a MapsResponse and gives
 * default values to every query parameter except fromMapId.
 */
package app.download

import app.model.MapsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface UpdateApi {
    @GET("get_updates_v2.php")
    suspend fun getUpdates(
        @Query("from_map_id") fromMapId: String,
        @Query("from_syn_id") fromSynId: Int = 165,
        @Query("should_work") shouldWork: Int = 1,
        @Query("lang") lang: String = "en"
    ): MapsResponse
}
