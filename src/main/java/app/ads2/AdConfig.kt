/*
 * Holds the ad settings read from the "configs" object and converts them to and from JSON. parse
 * fills a fresh AdConfig from a JSONObject, and falls back to a default instance on null input or
 * on any exception; toJson writes the same keys back. The two are not exact inverses. A null
 * interval or timeout is written as 30. An empty disabled set is left out, so it reads back as
 * null.
 */
package app.ads2

import ads2.AdNetwork
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class AdConfig {
    var enable: Boolean = true
    var interval: Int? = null
    var enableFullExit: Boolean = true
    var timeout: Int? = null
    var disabledNetworks: Set<AdNetwork>? = null

    object AdConfigJson {
        fun parse(json: JSONObject?): AdConfig {
            if (json == null) return AdConfig()
            return try {
                val adConfig = AdConfig()
                adConfig.enable = json.optBoolean("enable", true)
                // optInt returns 30 both when the key is missing and when its value cannot be read
                // as a number.
                adConfig.interval = json.optInt("interval", 30)

                adConfig.enableFullExit = json.optBoolean("enable_full_exit", true)
                adConfig.timeout = json.optInt("timeout", 30)

                // Network ids match regardless of letter case; blank or unrecognised ids are
                // dropped rather than failing the parse.
                json.optJSONArray("disabled_networks")?.let {
                    adConfig.disabledNetworks =
                        (0 until it.length()).mapNotNull { index ->
                            it.optString(index)?.takeIf { it.isNotBlank() }
                                ?.let { networkId ->
                                    AdNetwork.entries.firstOrNull {
                                        it.networkId.lowercase(Locale.getDefault()) == networkId.lowercase(Locale.getDefault())
                                    }
                                }
                        }.toMutableSet()
                }

                adConfig
            } catch (e: Exception) {
                e.printStackTrace()
                AdConfig()
            }
        }

        /**
         * Returns null for null input, or when building the object throws.
         */
        fun toJson(adConfig: AdConfig?): JSONObject? {
            if (adConfig == null) return null
            try {
                val jsonObject = JSONObject()
                jsonObject.put("enable", adConfig.enable)
                jsonObject.put("interval", adConfig.interval ?: 30)
                jsonObject.put("enable_full_exit", adConfig.enableFullExit)
                jsonObject.put("timeout", adConfig.timeout ?: 30)
                adConfig.disabledNetworks?.let {
                    if (it.isNotEmpty()) {
                        jsonObject.put("disabled_networks", JSONArray().apply {
                            it.onEach {
                                put(it.networkId)
                            }
                        })
                    }
                }
                return jsonObject
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
