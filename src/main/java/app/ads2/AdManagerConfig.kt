/*
 * Builds an AdManagerConfig from a JSON string, taking the global settings from "configs" and the
 * unit lists, keyed by name, from "units".
 */
package app.ads2

import app.raltefen.AdUnitsJson
import org.json.JSONException
import org.json.JSONObject

class AdManagerConfig {
    var configs: AdConfig? = null
    var units: Map<String, List<AdUnitItem>>? = null

    object AdManagerConfigJson {
        fun parse(adManagerJson: String?): AdManagerConfig? {
            // Blank or malformed JSON gives null; a missing "configs" object still yields a
            // default AdConfig.
            if (adManagerJson.isNullOrBlank()) return null
            val jsonObject: JSONObject
            try {
                jsonObject = JSONObject(adManagerJson)
            } catch (e: JSONException) {
                e.printStackTrace()
                return null
            }
            return try {
                val adManagerConfig = AdManagerConfig()
                adManagerConfig.configs = AdConfig.AdConfigJson.parse(jsonObject.optJSONObject("configs"))
                // Any exception while parsing either section discards the whole result.
                adManagerConfig.units = AdUnitsJson.parse(jsonObject.optJSONObject("units"))
                adManagerConfig
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        }
    }
}
