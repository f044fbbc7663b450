/*
 * Opens an app's Play Store page. It tries the market scheme first, then the web address, and
 * otherwise shows a short toast.
 */
package store

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * Links into the Play Store.
 */
object StoreLinks {
    /**
     * Opens the store page of [packageName]: in the store app, else in a browser, else a toast
     * says neither could open it.
     */
    fun openApp(context: Context, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        try {
            // Throws ActivityNotFoundException when no app handles the market scheme, which moves
            // on to the web address.
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Reuses the same intent with only its data changed, so its action stays ACTION_VIEW.
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "Google play app seems not installed", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
