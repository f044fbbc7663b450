package app.mapdetail

import ads.model.RewardItem
import ads2.RewardedManager

internal class AdvancedFeatureCallback(
    private val fragment: MapDetailFragment
) : RewardedManager.RewardedCallback() {
    /**
     * The favorite toggles whether the ad completes or fails, so ad errors never block it.
     */
    override fun onAdClosed(reward: RewardItem) {
        fragment.viewModel.toggleFavorite()
    }

    override fun onRewardedFailed(error: String?) {
        fragment.viewModel.toggleFavorite()
    }
}
