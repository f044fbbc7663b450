package app.mapdetail

import ads.helper.RewardedAdHelper

internal class RewardAdvancedFeatureAction(
    private val fragment: MapDetailFragment
) : () -> Unit {
    override operator fun invoke() {
        // The toggle happens in the callback, after the ad closes or fails.
        RewardedAdHelper.show(
            fragment.requireActivity(),
            "reward_advanced_feature",
            AdvancedFeatureCallback(fragment)
        )


    }
}
