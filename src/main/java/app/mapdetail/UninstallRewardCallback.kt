/*
 * Rewarded-ad callback for uninstalling a map from the detail screen: either outcome asks the
 * detail view model to uninstall the given map, and a failed ad also logs an "on_reward_error"
 * analytics event carrying the error text.
 */
package app.mapdetail

import ads2.RewardedManager
import app.ads3.RewardType
import android.content.Context
import android.view.View
import analytics.Analytics
import app.model.MapModel

internal class UninstallRewardCallback(
    private val fragment: MapDetailFragment,
    private val mapItem: MapModel,
    private val view: View
) : RewardedManager.RewardedCallback() {
    /**
     * The map is uninstalled whether the ad closes or fails, so the ad never blocks uninstalling.
     */
    override fun onRewarded(adType: RewardType) {
        fragment.viewModel.uninstallMap(mapItem)
    }

    override fun onRewardedFailed(error: String) {
        fragment.viewModel.uninstallMap(mapItem)
        // The logged message falls back to a fixed text when the ad reports no error.
        val context: Context = view.context
        Analytics.logEvent(
            context,
            "on_reward_error",
            mapOf<String, String>("message" to (error ?: "Unknown error"))
        )
    }
}
