package app.mapdetail

import app.analytics.Analytics

internal class ShareNeverAction(
    private val fragment: MapDetailFragment
) : () -> Unit {
    override operator fun invoke() {
        // Marks handled as sharing does, but opens nothing and only logs.
        fragment.viewModelOwner().markHandled()
        Analytics.logEvent(fragment.requireContext(), "share_never", null)
    }
}
