/*
 * Supplies recommended apps as plain lists: either all of them or only those not installed.
 */
package app.recommendation

import mini.moon.recommendation.ItemRecommendedApp

/**
 * The recommended ("more") apps.
 */
interface RecommendationSource {
    /** The recommended apps that are not installed on this device. */
    fun getNotInstalled(): List<ItemRecommendedApp>

    fun getAll(): List<ItemRecommendedApp>
}
