package app.mapdetail

import ads.helper.RewardedAdHelper
import android.content.Context
import android.view.View
import app.analytics.Analytics

internal class UninstallConfirmAction(
    private val fragment: MapDetailFragment,
    private val view: View
) : () -> Unit {
    override operator fun invoke() {
        // With no loaded map nothing happens; the rewarded ad's callback performs the uninstall.
        fragment.viewModel.mapState.value?.let { mapItem ->

            RewardedAdHelper.show(fragment.requireActivity(), "reward_uninstall", RewardCallback(fragment, mapItem, view))
            val context: Context = fragment.requireContext()
            // The event parameters are tagged with the detail screen before logging.
            val fileUri = mapItem.getFileUri(fragment.sourcePage)
                .apply {
                    put("screen", "detail")
                }
            Analytics.logEvent(context, "uninstall_yes", fileUri)
        }
    }
}
