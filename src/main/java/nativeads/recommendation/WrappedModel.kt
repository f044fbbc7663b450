package nativeads.recommendation

import java.util.UUID
import mini.moon.recommendation.ItemRecommendedApp

/**
 * Entries of the adapter's list: wrapped items, ad slots and recommended apps.
 */
sealed class WrappedModel<T> {
    data class Item<T>(val data: T) : WrappedModel<T>()

    /**
     * Each new slot gets a random id, so two separately created slots never compare equal.
     */
    data class Ad<T>(val id: String) : WrappedModel<T>() {
        constructor() : this(UUID.randomUUID().toString())
    }

    data class App<T>(val id: String, val info: ItemRecommendedApp) : WrappedModel<T>() {
        constructor(info: ItemRecommendedApp) : this(UUID.randomUUID().toString(), info)
    }
}
