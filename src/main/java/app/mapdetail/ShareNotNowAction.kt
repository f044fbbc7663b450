/*
 * Handles the not-now share choice by only logging "share_not_now", leaving the shared mark
 * unchanged.
 */
package app.mapdetail

import analytics.Analytics

internal class ShareNotNowAction(
    private val fragment: MapDetailFragment
) : () -> Unit {
    override operator fun invoke() {
        Analytics.logEvent(fragment.requireContext(), "share_not_now", null)
    }
}
