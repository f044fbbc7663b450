/*
 * Makes a new RateAppBottomSheetFragment with appName and email as arguments and shows it,
 * untagged, in the fragment's child fragment manager.
 */
package app.utils

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.rating.RateAppBottomSheetFragment

/**
 * Shows the rate-app sheet for [appName]. Low ratings go by mail to [email] when it is given.
 */
fun rate(fragment: Fragment, appName: String, email: String?) {
    RateAppBottomSheetFragment().apply { arguments = bundleOf("appName" to appName, "email" to email) }
        .show(fragment.childFragmentManager, null)
}
