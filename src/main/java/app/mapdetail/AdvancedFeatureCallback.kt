/*
 * A rewarded-ad callback for the map detail screen. It toggles the loaded map's favorite state
 * whether the ad rewards the user or fails.
 */
package app.mapdetail

import ads2.RewardedManager
import app.ads3.RewardType

internal class AdvancedFeatureCallback(
    private val fragment: MapDetailFragment
) : RewardedManager.RewardedCallback() {
    override fun onRewarded(adType: RewardType) {
        fragment.viewModel.toggleFavorite()
    }

    override fun onRewardedFailed(error: String) {
        fragment.viewModel.toggleFavorite()
    }
}
