/*
 * Two click listeners for the rate sheet. Both close it with dismissAllowingStateLoss, which works
 * even after the host has saved its state. The store button first sets PREF_HAS_RATE_APP to true
 * in RateAppSettingPref.
 */
package app.rating

import android.content.Context
import android.content.DialogInterface
import store.StoreLinks

/**
 * "Open Google Play" in the rate dialog: remembers that the app was rated, so the rate prompt does
 * not come back, opens the app's store page and closes the sheet.
 */
internal class OpenGooglePlayListener(
    private val fragment: RateAppBottomSheetFragment,
    private val rating: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val context = fragment.requireContext()
        // The flag is written before the store is opened, so it is set whatever openApp does next.
        // apply saves it in the background.
        context.getSharedPreferences("RateAppSettingPref", Context.MODE_PRIVATE).edit()
            .putBoolean("PREF_HAS_RATE_APP", true).apply()
        StoreLinks.openApp(context, context.packageName)
        fragment.dismissAllowingStateLoss()
    }
}

/**
 * "Not now" in the rate dialog: closes the sheet; the prompt may come back later.
 */
internal class NotNowListener(
    private val fragment: RateAppBottomSheetFragment,
    private val rating: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.dismissAllowingStateLoss()
    }
}
