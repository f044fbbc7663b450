/*
 * Gson target wrapping the maps list, which stays null when absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

class MapsResponse {
    @SerializedName("maps")
    val maps: List<MapModel>? = null
}
