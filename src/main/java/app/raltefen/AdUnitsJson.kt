package app.raltefen

import app.ads2.AdUnitItem
import org.json.JSONObject

/**
 * Reads the "units" object of the ads config: for each placement, its array of ad units, in the
 * form AdUnitItem.AdUnitItemJson writes.
 */
object AdUnitsJson {
    fun parse(json: JSONObject?): Map<String, List<AdUnitItem>>? {
        // A null input gives null rather than an empty map, so a missing config stays distinct
        // from an empty one.
        if (json == null) return null
        val units = HashMap<String, List<AdUnitItem>>()
        for (placement in json.keys()) {
            // A placement whose value is not an array is skipped. A non-object entry inside an
            // array is dropped, so {"a":[{"network":"x"},5]} gives "a" a one-unit list.
            val array = json.optJSONArray(placement) ?: continue
            units[placement] = (0 until array.length()).mapNotNull { index ->
                array.optJSONObject(index)?.let {
                    // A missing key reads as an empty string, and a unit counts as enabled unless
                    // "enable" is false.
                    AdUnitItem(it.optString("network"), it.optString("unit_id"), it.optBoolean("enable", true))
                }
            }
        }
        return units
    }
}
