/*
 * Handles the never-share choice: it sets the same shared mark that ShareAppAction sets and logs
 * "share_never".
 */
package app.mapdetail

import analytics.Analytics

internal class ShareNeverAction(
    private val fragment: MapDetailFragment
) : () -> Unit {
    override operator fun invoke() {
        fragment.viewModel.marketingRepo.markAppShared()
        Analytics.logEvent(fragment.requireContext(), "share_never", null)
    }
}
