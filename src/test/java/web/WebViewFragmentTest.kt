/*
 * Opens WebViewFragment in IntentActivity with a title and the name of a bundled HTML asset. It
 * then checks that the WebView was given the asset's exact text, that the toolbar shows the title,
 * that a view_guide event was logged, and that the button finishes the activity.
 */
package web

import androidx.core.os.bundleOf
import maps.minecraft.pe.free.AppRule
import maps.minecraft.pe.free.waitFor
import maps.minecraft.pe.free.ui.common.IntentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The help page screen, opened as the guide links open it. */
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {
    @get:Rule
    val appRule = AppRule()

    @Test
    fun showsTheBundledHtmlUnderItsTitleAndDoneCloses() {
        val app = RuntimeEnvironment.getApplication()
        val intent = IntentActivity.createIntent(app, WebViewFragment::class.java,
            bundleOf("ARG_TITLE" to "Help", "arg_asset_html_file_name" to "help_en.html"))
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as WebViewFragment
        // The expected text is read from the same asset, so the check still holds if the file's
        // content changes.
        val html = app.assets.open("help_en.html").bufferedReader().readText()

        // The shadow WebView records the last loadDataWithBaseURL call, and polling covers a load
        // that comes after setup returns.
        waitFor { shadowOf(fragment.binding.webView).lastLoadDataWithBaseURL != null }
        assertEquals(html, shadowOf(fragment.binding.webView).lastLoadDataWithBaseURL.data)
        assertEquals("Help", fragment.binding.toolbar.title)
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.contains("view_guide") })

        fragment.binding.button.performClick()
        assertTrue(activity.isFinishing)
    }
}
