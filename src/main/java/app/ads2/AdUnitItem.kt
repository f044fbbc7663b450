/*
 * Describes one ad unit, and serialises a list of them to a JSONArray of objects with unit_id,
 * network and enable keys.
 */
package app.ads2

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class AdUnitItem(
    val adNetwork: String,
    val adUnit: String,
    var enable: Boolean
) {
    object AdUnitItemJson {
        fun toJsonArray(adUnits: List<AdUnitItem?>): JSONArray? {
            // Returning null for an empty list lets callers skip the key. Null items, and items
            // whose object cannot be built, are skipped, so [item, null] gives a one-element
            // array.
            if (adUnits.isEmpty()) return null
            val jsonArray = JSONArray()
            for (i in 0..<adUnits.size) {
                val adUnit = adUnits[i]
                val unitJson = adUnit?.let {
                    try {
                        JSONObject().apply {
                            put("unit_id", it.adUnit)
                            put("network", it.adNetwork)
                            put("enable", it.enable)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        null
                    }
                }
                unitJson?.let {
                    jsonArray.put(it)
                }
            }
            return jsonArray
        }
    }
}
