/*
 * Handles confirming the uninstall. If a map is loaded, it shows the "reward_uninstall" ad with a
 * callback that receives the fragment, the map and the clicked view. It then logs "uninstall_yes"
 * with the map's query parameters, tagged screen=detail. With no map loaded, it does nothing.
 */
package app.mapdetail

import app.ads.AdHelper
import android.content.Context
import android.view.View
import analytics.Analytics

internal class UninstallConfirmAction(
    private val fragment: MapDetailFragment,
    private val view: View
) : () -> Unit {
    override operator fun invoke() {
        fragment.viewModel.mapState.value?.let { mapItem ->

            AdHelper.show(fragment.requireActivity(), "reward_uninstall", UninstallRewardCallback(fragment, mapItem, view))
            val context: Context = fragment.requireContext()
            val params = mapItem.buildQueryParams(fragment.sourcePage)
                .apply {
                    put("screen", "detail")
                }
            Analytics.logEvent(context, "uninstall_yes", params)
        }
    }
}
