/*
 * Dialog button handler that opens the running app's own store page. Its companion openStore is
 * shared with the forced-update listener, which passes a different package name.
 */
package listeners

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * Opens this app's store page.
 */
class UpdateClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        openStore(activity, activity.packageName)
    }

    companion object {
        /** The store app's page of [packageName], or its web page when no store app is there. */
        fun openStore(activity: Activity, packageName: String) {
            // The market: link is tried first; if no activity handles it,
            // ActivityNotFoundException falls through to the https store page, which a browser can
            // open.
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                )
            }
        }
    }
}
