/*
 * Gson type token that carries the generic type List<ItemRecommendedApp> for parsing.
 */
package nativeads.recommendation

import com.google.gson.reflect.TypeToken
import mini.moon.recommendation.ItemRecommendedApp

class AppListTypeToken : TypeToken<List<ItemRecommendedApp>>()
