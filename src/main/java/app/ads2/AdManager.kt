/*
 * Loads, caches and stores the app's ad manager configuration. getConfig reads it once from shared
 * preferences, or from the bundled default asset when nothing is stored, and passes the parsed
 * result to setConfig. setConfig caches it and writes it back as JSON, so after the first load
 * later reads use the stored copy. isAdEnabled and isUnitEnabled both go through getConfig, so
 * either one triggers that load on first use.
 */
package app.ads2

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.AssetReader
import org.json.JSONObject

class AdManager(private val context: Context) {
    private val sharePreferences by lazy {
        context.getSharedPreferences("AppAdsConfig", Context.MODE_PRIVATE)
    }
    private var config: AdManagerConfig? = null

    fun getConfig(): AdManagerConfig? {
        // A parse that yields null leaves the cache empty, so the next call reads storage again.
        if (config == null) {
            var string = sharePreferences.getString("ad_manager", "")
            // When nothing is stored, the string comes from AssetReader.readText with defaultAds.
            if (string.isNullOrEmpty()) string = AssetReader.readText(context, com.google.gson.internal.AppGlobals.appConfiguration!!.defaultAds)
            setConfig(if (string.isNotEmpty()) AdManagerConfig.AdManagerConfigJson.parse(string) else null)
        }
        return config
    }

    fun isAdEnabled(): Boolean = getConfig()?.configs?.enable ?: false

    /**
     * True only when ads are enabled overall and at least one unit under this key has enable set;
     * a missing key or an empty list gives false.
     */
    fun isUnitEnabled(key: String): Boolean {
        val config = getConfig()
        if (config?.configs?.enable != true) return false
        var units = config.units
        var list = units?.get(key)
        var any = list?.any(AdUnitItem::enable)
        if (any == true) return true
        return false
    }

    fun setConfig(config: AdManagerConfig?) {
        this.config = config
        if (config != null) {
            sharePreferences.edit().putString("ad_manager", try {
                val json = JSONObject()
                config.configs?.let {
                    json.put("configs", AdConfig.AdConfigJson.toJson(it))
                }
                // Each key becomes an array through toJsonArray; keys whose list is null or empty
                // are left out.
                config.units?.let { units ->
                    val unitsJson = try {
                        val unitsJson = JSONObject()
                        units.onEach { entry ->
                            entry.value?.let {
                                AdUnitItem.AdUnitItemJson.toJsonArray(it)?.let { unitsArray ->
                                    unitsJson.put(entry.key, unitsArray)
                                }
                            }
                        }
                        unitsJson
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    json.put("units", unitsJson)
                }
                json
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }.toString()).apply()
        }
    }

    companion object {
        /**
         * Null until a first user creates it; callers check and assign it.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: AdManager? = null
    }
}
