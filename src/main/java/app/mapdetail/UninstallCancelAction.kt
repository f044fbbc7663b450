/*
 * Handles cancelling the uninstall dialog by logging "uninstall_no" with the map's query
 * parameters, tagged screen=detail. With no map loaded, the params passed are null.
 */
package app.mapdetail

import android.content.Context
import analytics.Analytics

internal class UninstallCancelAction(
    private val fragment: MapDetailFragment
) : () -> Unit {
    override operator fun invoke() {

        val context: Context = fragment.requireContext()
        val params = fragment.viewModel.mapState.value?.buildQueryParams(fragment.sourcePage)?.apply {
            put("screen", "detail")
        }
        Analytics.logEvent(context, "uninstall_no", params)
    }


}
