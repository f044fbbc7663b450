/*
 * Reads a JSON array of recommended apps from the "recommendations" config key and parses it with
 * Gson. getAll returns the whole parsed list; getNotInstalled drops entries whose package has a
 * launch intent on this device. A null or empty config string, or JSON that fails to parse, yields
 * an empty list.
 */
package app.recommendation

import android.app.Application
import com.google.gson.Gson
import mini.moon.recommendation.ItemRecommendedApp
import remoteconfig.ConfigSource

class RecommendationRepository(
    val context: Application,
    val config: ConfigSource
) : RecommendationSource {

    private val CONFIG_KEY = "recommendations"

    override fun getNotInstalled(): List<ItemRecommendedApp> {
        val json = config.getString(CONFIG_KEY) ?: ""

        if (json.isEmpty()) return emptyList()

        val recommendedApps = try {
            val gson = Gson()
            val recommendationList: List<ItemRecommendedApp> =
                gson.fromJson(json, Array<ItemRecommendedApp>::class.java).asList()
            recommendationList
        } catch (e: Exception) {

            emptyList()
        }

        // filterNot removes items for which a launch intent exists. If the lookup throws, the item
        // counts as not installed and is kept.
        return recommendedApps.filterNot { item ->
            try {
                val intent = context.packageManager.getLaunchIntentForPackage(item.getPackageName())
                intent != null
            } catch (e: Exception) {
                false
            }
        }
    }

    override fun getAll(): List<ItemRecommendedApp> {
        val json = config.getString(CONFIG_KEY) ?: ""

        if (json.isEmpty()) return emptyList()

        val recommendedApps = try {
            val gson = Gson()
            val recommendationList: List<ItemRecommendedApp> =
                gson.fromJson(json, Array<ItemRecommendedApp>::class.java).asList()
            recommendationList
        } catch (e: Exception) {

            emptyList()
        }

        return recommendedApps
    }

}
