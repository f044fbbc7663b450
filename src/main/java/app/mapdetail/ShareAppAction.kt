/*
 * Handles the share choice. It marks the app as shared in the marketing store, opens a system
 * chooser with a plain-text message holding the app name and its store link, then logs a
 * "share_yes" analytics event.
 */
package app.mapdetail

import android.content.Context
import android.content.Intent
import analytics.Analytics

internal class ShareAppAction(
    private val fragment: MapDetailFragment
) : () -> Unit {
    override operator fun invoke() {
        // The mark is set before the chooser opens, so it holds even if the user backs out of the
        // chooser.
        fragment.viewModel.marketingRepo.markAppShared()
        val context: Context = fragment.requireContext()
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                "${(context.getString(com.bytedance.R.string.app_name))}: https://play.google.com/store/apps/details?id=maps.minecraft.pe.free"
            )
        }
        context.startActivity(
            Intent.createChooser(
                shareIntent,
                "Share using"
            )
        )
        Analytics.logEvent( fragment.requireContext(), "share_yes", null)
    }
}
