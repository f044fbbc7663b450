/*
 * Handles the uninstall button. It ensures the shared AdManager exists, then picks the dialog
 * message that mentions an ad only when the "reward_uninstall" unit is enabled and remote config
 * allows the reward alert. It shows a confirm dialog wired to UninstallConfirmAction and
 * UninstallCancelAction, then logs "click_map_uninstall".
 */
package app.mapdetail

import app.ads2.AdManager
import android.view.View
import analytics.Analytics
import base.DialogHelper
import maps.minecraft.pe.free.R

internal class UninstallClickHandler(
    private val fragment: MapDetailFragment
) : (View) -> Unit {

    override operator fun invoke(view: View) {
        val context = fragment.requireContext()
        // The instance is created on the first click with this context and reused by later clicks.
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(context)
        }
        val adManager = AdManager.instance!!
        val showRewardedAlert = adManager.isUnitEnabled("reward_uninstall") && !fragment.viewModel.remoteConfigRepo.isRewardAlertDisabled
        DialogHelper.showDialog(
            host = fragment,
            titleRes = R.string.uninstall_confirmation_title,
            messageRes = if (showRewardedAlert) R.string.uninstall_confirmation_message_with_ad else R.string.uninstall_confirmation_message,
            positiveButtonRes = R.string.common_uninstall,
            onPositive = UninstallConfirmAction(fragment, view),
            negativeButtonRes = R.string.common_cancel,
            onNegative = UninstallCancelAction(fragment)
        )
        // This is logged once showDialog returns, whatever the user later chooses; params is null
        // when no map is loaded.
        val params = fragment.viewModel.mapState.value?.buildQueryParams(fragment.sourcePage)?.apply {
            put("screen", "detail")
        }
        Analytics.logEvent(fragment.requireContext(), "click_map_uninstall", params)
    }

}
