/*
 * Shows the "reward_advanced_feature" ad through AdHelper, using a callback that toggles the map's
 * favorite state.
 */
package app.mapdetail

import app.ads.AdHelper

internal class RewardAdvancedFeatureAction(
    private val fragment: MapDetailFragment
) : () -> Unit {
    override operator fun invoke() {
        AdHelper.show(
            fragment.requireActivity(),
            "reward_advanced_feature",
            AdvancedFeatureCallback(fragment)
        )


    }
}
