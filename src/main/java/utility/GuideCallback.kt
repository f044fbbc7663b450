/*
 * Action run after the guide ad: opens a WebViewFragment screen showing help_en.html from the
 * assets, titled with the app name.
 */
package utility

import androidx.core.os.bundleOf
import maps.minecraft.pe.free.R
import maps.minecraft.pe.free.ui.common.IntentActivity
import web.WebViewFragment

/**
 * Runs once the guide interstitial is done: opens the bundled help page, as the map detail screen
 * does.
 */
class GuideCallback(private val fragment: UtilityFragment) : () -> Unit {
    override fun invoke() {
        // A detached fragment has no context, and then nothing opens.
        val context = fragment.context ?: return
        fragment.startActivity(
            IntentActivity.createIntent(
                context, WebViewFragment::class.java,
                bundleOf("ARG_TITLE" to context.getString(R.string.app_name), "arg_asset_html_file_name" to "help_en.html")
            )
        )
    }
}
