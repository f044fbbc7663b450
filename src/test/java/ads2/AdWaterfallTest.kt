/*
 * Robolectric tests of the ad flows, run over the bundled ads config. Each test starts an
 * interstitial, rewarded or native request and lets the main looper run until the flow ends. It
 * then checks the result callbacks, the slot visibility, and the log trail of which units were
 * asked and in what order. useConfig edits the config before a test and resets AdManager so the
 * edit takes effect.
 */
package ads2

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.AdHelper
import app.ads.NativeAdController
import app.ads2.AdManager
import app.ads3.AdShowCallback
import app.ads3.InterstitialAdSource
import app.ads3.RewardType
import app.ads3.InterstitialLoadListener
import com.google.android.gms.ads.nativead.NativeAd
import maps.minecraft.pe.free.AppRule
import mini.moon.ads.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The screens' ads over the bundled config: every unit answers no fill and each flow goes on. */
@RunWith(RobolectricTestRunner::class)
class AdWaterfallTest {
    @get:Rule
    val appRule = AppRule()

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** The bundled ads config with each (from, to) change made, stored where AdManager reads it first. */
    private fun useConfig(vararg changes: Pair<String, String>) {
        // Starts from the text of the bundled ads_config.json asset.
        var json = activity.assets.open("ads_config.json").bufferedReader().use { it.readText() }
        for ((from, to) in changes) {
            // Fails when a pattern is absent, so an edit that no longer matches the asset cannot
            // pass silently.
            assertTrue(from in json)
            json = json.replace(from, to)
        }
        // commit writes synchronously, so the edited JSON is stored before the next step reads it.
        activity.getSharedPreferences("AppAdsConfig", Context.MODE_PRIVATE).edit().putString("ad_manager", json).commit()
        // Dropping the shared instance makes the next AdManager be built anew from the stored
        // JSON.
        AdManager.instance = null
    }

    /** What the ad stand-ins were asked for, in order. */
    private fun trail() = ShadowLog.getLogs().filter { it.tag == "AdStandIn" }.map { it.msg }

    /** Lets the main looper run until [done] holds (the Pangle step may answer from its own threads). */
    private fun idleUntil(done: () -> Boolean) {
        // At most 200 rounds of 25 ms, about 5 s. On timeout it returns quietly, and the
        // assertions that follow fail.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    private class Rewards : RewardedManager.RewardedCallback() {
        val failures = mutableListOf<String>()
        /**
         * Any reward throws, since every unit answers no fill.
         */
        override fun onRewarded(adType: RewardType) = throw AssertionError("no reward without an ad")
        /**
         * Failures are collected so a test can check that exactly one arrived.
         */
        override fun onRewardedFailed(message: String) {
            failures += message
        }
    }

    @Test
    fun interstitialTriesEachUnitInOrderThenRunsTheDoneCallbackOnce() {
        var done = 0
        // The lambda counts its calls, so a second run of the done callback would show as 2.
        AdHelper.show(activity, "full_detail") { done++ }
        // Read right after the call: the progress dialog is up before any unit answers.
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress.isShowing)
        idleUntil { done > 0 }

        assertEquals(1, done)
        assertFalse(progress.isShowing)
        // The trail lists every unit asked, once each and in waterfall order; a retry or a skipped
        // unit would change it.
        assertEquals(
            listOf(
                "AdManagerInterstitialAd no fill ca-app-pub-3940256099942544/1033173712",
                "AdManagerInterstitialAd no fill /6499/example/interstitial",
                "MaxInterstitialAd no fill YOUR_MAX_INTERSTITIAL_UNIT_ID",
                "StartAppAd no fill"
            ),
            trail()
        )
        // A no fill on every unit is also logged as an ad_error analytics event.
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { "ad_error" in it.msg })
    }

    @Test
    fun aCachedInterstitialThatFailsToShowIsDroppedSoTheNextLoadAsksAgain() {
        val manager = OpenAdManager.getInstance(activity).interstitials
        // A source whose show always reports an error and whose load returns the source itself.
        val expired = object : InterstitialAdSource {
            override fun show(activity: Activity, callback: AdShowCallback) = callback.onError("expired")
            override fun load(activity: Activity, listener: InterstitialLoadListener) = this
        }
        // Placed straight into the manager's cache, so show finds a ready ad without any load.
        manager.loadedAds["full_detail"] = expired
        // the backup it falls back to has expired too
        manager.backupKey = "full_backup"
        manager.loadedAds["full_backup"] = expired
        manager.lastShownTime = 0
        var done = 0
        AdHelper.show(activity, "full_detail") { done++ }
        idleUntil { done > 0 }

        assertEquals(1, done)
        // Both failed entries are removed from the cache, so the next load for either key requests
        // a new ad.
        assertFalse(manager.loadedAds.containsKey("full_detail"))
        assertFalse(manager.loadedAds.containsKey("full_backup"))
    }

    @Test
    fun disabledNetworksAndUnitsAreSkipped() {
        // Turns off two networks and the MAX interstitial unit in the stored config.
        useConfig(
            "\"disabled_networks\": []" to "\"disabled_networks\": [\"adx\", \"pag\"]",
            "\"YOUR_MAX_INTERSTITIAL_UNIT_ID\", \"enable\": true" to "\"YOUR_MAX_INTERSTITIAL_UNIT_ID\", \"enable\": false"
        )
        var loaded = 0
        // Calls loadAd directly, without show, so only the load path runs.
        OpenAdManager.getInstance(activity).interstitials.loadAd(activity, "full_detail") { loaded++ }
        idleUntil { loaded > 0 }

        assertEquals(1, loaded)
        // Only the units that are still enabled are asked, and the loaded callback still runs once
        // after they all fail.
        assertEquals(
            listOf("AdManagerInterstitialAd no fill ca-app-pub-3940256099942544/1033173712", "StartAppAd no fill"),
            trail()
        )
    }

    @Test
    fun rewardedTriesEachUnitThenReportsTheFailureOnce() {
        val rewards = Rewards()
        AdHelper.show(activity, "reward_install", rewards)
        idleUntil { rewards.failures.isNotEmpty() }

        // A single failure message, even though four units were tried.
        assertEquals(listOf("load ads error, Reward was not init"), rewards.failures)
        assertEquals(
            listOf(
                "RewardedAd no fill ca-app-pub-3940256099942544/5224354917",
                "RewardedAd no fill /6499/example/rewarded",
                "MaxRewardedAd no fill YOUR_MAX_REWARDED_UNIT_ID",
                "StartAppAd no fill"
            ),
            trail()
        )
    }

    @Test
    fun nativeSlotLoadsOnceThenStaysHidden() {
        val slot = NativeAdView(activity)
        OpenAdManager.getInstance(activity).showNativeAd(activity, "native_detail", slot)
        // Waits until all three native units have been asked.
        idleUntil { trail().size >= 3 }

        // Nothing filled, so the slot is hidden rather than left empty.
        assertEquals(View.GONE, slot.visibility)
        assertEquals(
            listOf(
                "AdLoader no fill YOUR_ADMOB_NATIVE_UNIT_ID",
                "MaxNativeAdLoader no fill YOUR_MAX_NATIVE_UNIT_ID",
                "StartAppNativeAd no fill"
            ),
            trail()
        )
    }

    @Test
    fun nativeAdWithARatingShowsItsStars() {
        val slot = NativeAdView(activity)
        NativeAdController("unit").apply {
            // An anonymous NativeAd with fixed fields; 4.0 stars should show as a rating of 4 in
            // the star view.
            nativeAd = object : NativeAd() {
                override fun getHeadline() = "Ad"
                override fun getIcon(): Image? = null
                override fun getStore() = "Store"
                override fun getAdvertiser(): String? = null
                override fun getStarRating() = 4.0
                override fun getBody() = "Body"
                override fun getCallToAction() = "Install"
            }
        }.bindView(slot)

        assertEquals(View.VISIBLE, slot.starRatingView!!.visibility)
        // Zero tolerance: the rating must be exactly 4.
        assertEquals(4f, slot.starRatingView!!.rating, 0f)
    }

    @Test
    fun listSlotPollsForItsAdThenStopsHidden() {
        val slot = NativeAdView(activity)
        activity.setContentView(slot)
        // Position 0 in the home list; the holder asks for its ad and keeps polling while it
        // waits.
        NativeAdViewHolder(activity, "native_home", slot).showAd(0)
        // Runs 4 s of looper time, enough for the polling to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        assertEquals(View.GONE, slot.visibility)
        // Three asks, one per native unit.
        assertEquals(3, trail().size)
        // No 100 ms retry is left pending
        val next = shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis()
        // A value of 0 means nothing is scheduled; otherwise the next task must be more than 1 s
        // away.
        assertTrue(next == 0L || next - SystemClock.uptimeMillis() > 1000)
    }

    @Test
    fun withAdsOffNoUnitIsAskedAndEveryFlowGoesOn() {
        // Flips the global enable switch, found by the enable key that comes just before interval.
        useConfig("\"enable\": true, \"interval\"" to "\"enable\": false, \"interval\"")
        var done = 0
        AdHelper.show(activity, "full_detail") { done++ }
        val rewards = Rewards()
        AdHelper.show(activity, "reward_uninstall", rewards)
        val slot = NativeAdView(activity)
        OpenAdManager.getInstance(activity).showNativeAd(activity, "native_detail", slot)
        // One idle is enough because, with ads off, no flow waits on a network answer.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, done)
        assertEquals(listOf("load ads error, Reward was not init"), rewards.failures)
        assertEquals(View.GONE, slot.visibility)
        // An empty trail shows that no unit was asked at all.
        assertEquals(emptyList<String>(), trail())
    }
}
