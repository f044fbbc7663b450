/*
 * Reads each remote setting from a ConfigSource on every property access, with no caching, and
 * turns missing or invalid values into defaults. Booleans fall back to false when the source
 * returns null. The numeric counts fall back to fixed defaults unless the stored value is
 * positive. The premium list is parsed from JSON with Gson; a blank value or any failure gives an
 * empty list, and failures are also logged as an analytics event.
 */
package app.map.repo

import analytics.Analytics
import app.model.MapModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import maps.minecraft.pe.free.App
import remoteconfig.ConfigSource

class RemoteConfigValuesImpl(private val remoteConfig: ConfigSource) : RemoteConfigValues {

    override val isMinecraftLauncherDisabled: Boolean
        get() = remoteConfig.getBoolean("is_disabled_minecraft_launcher") ?: false

    override val isRecommendationBottomSheetEnabled: Boolean
        get() = remoteConfig.getBoolean("is_enabled_recommendation_bottom_sheet") ?: false

    override val isFirebaseStorageEnabled: Boolean
        get() = remoteConfig.getBoolean("is_enabled_firebase_storage") ?: false

    /**
     * A missing or non-positive rate becomes null: 0.0 gives null, while 0.25 stays 0.25.
     */
    override val sampleRate: Double?
        get() = remoteConfig.getDouble()?.takeIf { it > 0 }

    override val isRewardAlertDisabled: Boolean
        get() = remoteConfig.getBoolean("is_disabled_reward_alert") ?: false

    override val isAdvancedFavoriteDisabled: Boolean
        get() = remoteConfig.getBoolean("is_disabled_advanced_favorite") ?: false

    override val isIapDisabled: Boolean
        get() = remoteConfig.getBoolean("is_disabled_iap") ?: false

    override val isWelcomeEnabled: Boolean
        get() = remoteConfig.getBoolean("is_enabled_welcome") ?: false

    override val premiumMaps: List<MapModel>
        get() {
            return try {
                // Null, empty or whitespace-only JSON counts as absent and yields an empty list.
                val json = remoteConfig.getString("premium_maps").takeUnless { it.isNullOrBlank() }
                if (json != null) {
                    // The TypeToken keeps the List<MapModel> element type so that Gson builds
                    // MapModel objects.
                    val type: Type = object : TypeToken<List<MapModel>>() {}.type
                    Gson().fromJson(json, type)
                } else {
                    emptyList()
                }
            } catch (e: Throwable) {
                // Requires App.instance to be set when this runs. The exception message, or
                // "Unknown error", is sent as the event's only parameter.
                Analytics.logEvent(
                    App.instance!!,
                    "get_premium_maps_error",
                    mapOf("message" to (e.message ?: "Unknown error"))
                )
                emptyList()
            }
        }

    override val rewardInstallDelayMillis: Long
        get() {
            // A missing value gives 0 ms; negative values are returned as stored.
            return remoteConfig.getLong("reward_install_delay_time_in_millis") ?: 0
        }

    override val nativeAdItemCount: Int
        get() {
            // For example, 3 gives 3, while 0, a negative number or null gives the default 2. The
            // Long is narrowed with toInt, so values beyond the Int range wrap.
            val requiredItems = remoteConfig.getLong("required_item_number_for_native_ads")
                ?.takeIf { it > 0 }
            return requiredItems?.toInt() ?: 2
        }

    override val adItemInterval: Int
        get() {
            // Same rule with default 10: 5 gives 5, while 0 or null gives 10.
            val adInterval = remoteConfig.getLong("ad_item_interval")
                ?.takeIf { it > 0 }
            return adInterval?.toInt() ?: 10
        }
}
