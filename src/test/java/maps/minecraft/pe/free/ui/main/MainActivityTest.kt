/*
 * Drives MainActivity under Robolectric. Without an AdsHolder it sends the user back to the
 * splash. With one, it shows the home fragment and reads update prompts from a remote-config JSON
 * file named by a system property. The start helper writes that file, sets AdsHolder.instance and
 * idles the main looper, so posted dialog work runs before any assertion. The last two tests count
 * process-lifecycle observers and move the activity away and back, to check that the open-app ad
 * managers attach, detach and show their ads in order.
 */
package maps.minecraft.pe.free.ui.main

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import ads.openapp.OpenAppLoadCallback
import ads2.AdsHolder
import ads2.OpenAdManager
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import exit.ExitDialog
import home.HomeFragment
import maps.minecraft.pe.free.AppRule
import maps.minecraft.pe.free.R
import maps.minecraft.pe.free.startProviders
import maps.minecraft.pe.free.ui.splash.SplashActivity
import mini.moon.ads.AdmobOpenAppManager
import mini.moon.ads.AdxOpenAppManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

/** The main screen host: its guard, home screen, update prompts, exit dialog and clean-up. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val appRule = AppRule()

    /**
     * The property is global to the JVM, so it is cleared after each test to keep one test's
     * config out of the next.
     */
    @After
    fun clearConfig() {
        System.clearProperty("remoteconfig.file")
    }

    /**
     * A null config leaves the property unset, and each call writes its own temp file.
     * AdsHolder.instance is set before setup because MainActivity without it redirects to the
     * splash, as the first test shows.
     */
    private fun start(config: String? = null): MainActivity {
        if (config != null) {
            val file = File.createTempFile("config", ".json").apply { writeText(config) }
            System.setProperty("remoteconfig.file", file.path)
        }
        AdsHolder.instance = AdsHolder(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the work posted during setup, so dialogs shown from it are visible to dialog().
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Only the newest alert counts, and only while it is showing, so a dismissed dialog from an
     * earlier start reads as none.
     */
    private fun dialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }

    @Test
    fun withoutTheAdStartItGoesBackToTheSplash() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        // Both flags together clear the task, so back cannot return to the main screen that was
        // turned away.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
    }

    @Test
    fun showsTheHomeScreenAndLogsTheView() {
        val activity = start()

        val host = activity.supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is HomeFragment)
        // The home screen-view event is checked through the Analytics log tag.
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.contains("view_home") })
        assertNull(dialog())
    }

    @Test
    fun forceUpdateShowsADialogThatCannotBeCancelledAndOpensTheStorePage() {
        // The force_update value is a JSON string nested inside the config JSON, hence the escaped
        // quotes. Its package_name becomes the market link that the positive button opens.
        val activity = start(
            """{"force_update": "{\"title\":\"Update required\",\"des\":\"Please update\",""" +
                """\"package_name\":\"com.example.next\",\"cta_action\":\"Get it\"}"}"""
        )

        val dialog = dialog()!!
        assertEquals("Please update", shadowOf(dialog).message)
        // Not cancelable, so back or a tap outside cannot dismiss it.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market://details?id=com.example.next", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun optionalUpdateShowsOncePerVersionWithLater() {
        // With force_update false this is the optional prompt. It is expected once per
        // last_version, so a second start with the same config shows nothing.
        val config = """{"version_info": "{\"last_version\":5,\"new_feature\":\"Faster maps\",\"force_update\":false}"}"""
        start(config)

        val dialog = dialog()!!
        assertEquals("Faster maps", shadowOf(dialog).message)
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        // Dismissing without pressing Later still counts as seen, as the second start proves.
        dialog.dismiss()
        start(config)
        assertNull(dialog())
    }

    @Test
    fun requiredVersionUpdateHasNoLaterAndShowsOnEveryStart() {
        // With force_update true the same version prompt repeats on every start, even after being
        // dismissed.
        val config = """{"version_info": "{\"last_version\":5,\"force_update\":true}"}"""
        start(config)
        dialog()!!.dismiss()
        start(config)

        val dialog = dialog()!!
        assertFalse(shadowOf(dialog).isCancelable)
        // The negative button is hidden rather than absent, so the check uses isShown and not a
        // null check.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
    }

    @Test
    fun malformedUpdateConfigShowsNoDialog() {
        // Neither value parses. The activity must neither finish nor show a dialog, so bad config
        // simply means no prompt.
        val activity = start("""{"force_update": "{not json", "version_info": "not json either"}""")

        assertFalse(activity.isFinishing)
        assertNull(dialog())
    }

    @Test
    fun backOpensTheExitDialogWhoseButtonsStayOrLeave() {
        val activity = start()
        activity.onBackPressed()

        // Back shows the custom ExitDialog instead of finishing, and its window is stretched to
        // the full screen width.
        val dialog = ShadowDialog.getLatestDialog() as ExitDialog
        assertTrue(dialog.isShowing)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.window!!.attributes.width)
        // exit_no closes only the dialog. The second back builds a fresh dialog, and that dialog's
        // exit_yes finishes the activity.
        dialog.findViewById<android.view.View>(R.id.exit_no).performClick()
        assertFalse(dialog.isShowing || activity.isFinishing)

        activity.onBackPressed()
        (ShadowDialog.getLatestDialog() as ExitDialog).findViewById<android.view.View>(R.id.exit_yes).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun destroyTakesTheOpenAppManagersOffTheProcessLifecycle() {
        // The controller is built before setup so AdsHolder can be replaced first. Reading both
        // lazy values creates the two open-app managers before the activity starts.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        AdsHolder.instance = AdsHolder(RuntimeEnvironment.getApplication()).also {
            it.admobOpenAppManager.value
            it.adxOpenAppManager.value
        }
        val activity = controller.setup().get()
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val before = lifecycle.observerCount
        // setActivity adds two observers to the process lifecycle, and destroy must remove both so
        // the count returns to its earlier value.
        OpenAdManager.getInstance(activity).setActivity(activity)
        assertEquals(before + 2, lifecycle.observerCount)

        controller.destroy()
        assertEquals(before, lifecycle.observerCount)
    }

    @Test
    fun theOpenAppManagersShowTheLoadedAdWhenTheAppReturnsAfterASkippedReturn() {
        startProviders()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        AdsHolder.instance = AdsHolder(RuntimeEnvironment.getApplication()).also {
            it.admobOpenAppManager.value
            it.adxOpenAppManager.value
        }
        val activity = controller.setup().get()
        val process = ProcessLifecycleOwner.get().lifecycle
        // The process lifecycle must already follow the activity before the ad steps start, or the
        // away-and-back moves below would not change it.
        assertEquals(Lifecycle.State.RESUMED, process.currentState)
        // As a loaded open-app ad joins the managers to the process lifecycle
        OpenAppLoadCallback(activity, Runnable {}).onSuccess(Unit)
        val shown = mutableListOf<String>()
        // A minimal AppOpenAd that records its name instead of showing, and keeps whatever
        // full-screen callback the manager sets.
        fun ad(name: String) = object : AppOpenAd() {
            var callback: FullScreenContentCallback? = null
            override fun show(activity: android.app.Activity) { shown.add(name) }
            override fun getFullScreenContentCallback() = callback
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) { this.callback = callback }
        }
        // Each manager gets a fresh ad with loadTime set to now, so the ad is not stale. skipNext
        // makes the next return pass over it.
        AdmobOpenAppManager.instance!!.apply { appOpenAd = ad("admob"); loadTime = System.currentTimeMillis(); skipNext() }
        AdxOpenAppManager.instance!!.apply { appOpenAd = ad("adx"); loadTime = System.currentTimeMillis(); skipNext() }
        // After stop, one second is allowed to pass because ProcessLifecycleOwner waits a short
        // delay before it drops to CREATED.
        fun awayAndBack() {
            controller.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(Lifecycle.State.CREATED, process.currentState)
            controller.restart().resume()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Lifecycle.State.RESUMED, process.currentState)
        }

        // The first return is the skipped one and shows nothing. The second shows both ads, admob
        // before adx.
        awayAndBack()
        assertEquals(emptyList<String>(), shown)
        awayAndBack()
        assertEquals(listOf("admob", "adx"), shown)
    }
}
