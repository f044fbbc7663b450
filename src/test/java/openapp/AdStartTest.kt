/*
 * Tests the ad start-up that the splash triggers, and the rule for when an open-app ad may show.
 * useConfig edits the text of the bundled ads_config.json, stores it under ad_manager in the
 * AppAdsConfig preferences and drops AdManager.instance, so the next read uses the edited copy.
 * trail reads, in order, the log lines under the AdStandIn and PagInitCallback tags, which record
 * network set-up and open-ad requests. Tests either run the full splash or only its ad-start
 * observer, on an activity that was never set up.
 */
package openapp

import android.content.Context
import android.os.Looper
import ads.openapp.OpenAppAdCallback
import ads2.AdsHolder
import ads2.OpenAdManager
import app.ads2.AdManager
import com.applovin.exoplayer2.a.z0_2
import maps.minecraft.pe.free.AppRule
import maps.minecraft.pe.free.ui.splash.InitActivity
import maps.minecraft.pe.free.ui.splash.SplashActivity
import mini.moon.ads.AdmobOpenAppManager
import mini.moon.ads.AdxOpenAppManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import policy.AdPolicy

/** The ad start at the splash (networks, open-app ad, continuation) and the open-app rules. */
@RunWith(RobolectricTestRunner::class)
class AdStartTest {
    @get:Rule
    val appRule = AppRule()

    private val app = RuntimeEnvironment.getApplication()

    /** The bundled ads config with [from] replaced by [to], stored where AdManager reads it first. */
    private fun useConfig(from: String, to: String) {
        val json = app.assets.open("ads_config.json").bufferedReader().use { it.readText() }
        // Fails at once if the bundled file no longer contains the text. Otherwise replace would
        // leave the config unchanged and the test would run on the wrong config.
        assertTrue(from in json)
        app.getSharedPreferences("AppAdsConfig", Context.MODE_PRIVATE).edit()
            .putString("ad_manager", json.replace(from, to)).commit()
        // Clearing the singleton makes the next AdManager access build from the edited config
        // instead of keeping an earlier one.
        AdManager.instance = null
    }

    /** What the ad stand-ins were asked for, in order. */
    private fun trail() = ShadowLog.getLogs()
        .filter { it.tag == "AdStandIn" || it.tag == "PagInitCallback" }.map { it.msg }

    /** Runs the splash's ad-start observer on a splash whose own map-sync step never runs. */
    private fun startAdsOnIdleSplash(): SplashActivity {
        // The activity is only built, never created, so its own map-sync step does not run. The
        // observer is called directly with null, and the looper is idled so the ad start
        // completes.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        z0_2(splash, 5).onChanged(null)
        shadowOf(Looper.getMainLooper()).idle()
        return splash
    }

    @Test
    fun splashStartsTheEnabledNetworksSkipsTheDisabledOnesAndAsksForTheOpenAd() {
        // With max and startio disabled, only the other networks log their start before the
        // open-ad request.
        useConfig("\"disabled_networks\": []", "\"disabled_networks\": [\"max\", \"startio\"]")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val open = "AppOpenAd no fill /6499/example/app-open"
        // Polls up to 200 times 25 ms, about five seconds. Sleeping between idles gives work off
        // the main thread time to post back.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (open in trail()) break
            Thread.sleep(25)
        }

        assertEquals(listOf("MobileAds initialized", "Pangle initialized", open), trail())
        assertNotNull(AdsHolder.instance)
        assertNotNull(OpenAdManager.instance)
        assertTrue(AdmobOpenAppManager.instance!!.adCallback is OpenAppAdCallback)
        assertTrue(AdxOpenAppManager.instance!!.adCallback is OpenAppAdCallback)
        // The splash's own step opened InitActivity; the continuation saw it finishing and added none.
        val started = shadowOf(app)
        assertEquals(InitActivity::class.java.name, started.nextStartedActivity.component!!.className)
        // Exactly one start was queued, so the second read finds the queue empty.
        assertNull(started.nextStartedActivity)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun openAdNoFillOnAdMobRunsTheContinuationToInitActivity() {
        // Moves the open-app unit to the admob network. Its no-fill answer runs the continuation,
        // which opens InitActivity.
        useConfig("{\"network\": \"adx\", \"unit_id\": \"/6499/example/app-open\"",
            "{\"network\": \"admob\", \"unit_id\": \"ca-app-pub-3940256099942544/9257395921\"")
        val splash = startAdsOnIdleSplash()

        // With no network disabled, all four start, in this order, before the ad request.
        assertEquals(
            listOf("AppLovinSdk initialized", "StartAppSDK initialized", "MobileAds initialized",
                "Pangle initialized", "AppOpenAd no fill ca-app-pub-3940256099942544/9257395921"),
            trail()
        )
        assertEquals(InitActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withAdsOffTheSplashGoesOnWithoutAskingForAnOpenAd() {
        // Turning off the enable flag that comes before interval turns ads off, so no AppOpenAd
        // line is logged.
        useConfig("\"enable\": true, \"interval\"", "\"enable\": false, \"interval\"")
        val splash = startAdsOnIdleSplash()

        assertFalse(trail().any { it.startsWith("AppOpenAd") })
        assertEquals(InitActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun appOpenAdNeedsNoPremiumAnEnabledUnitAndAdsOn() {
        // With default preferences and the bundled config the app-open ad is allowed. Each of the
        // three changes below forbids it on its own.
        assertTrue(AdPolicy.canShowAppOpen(app))

        val billing = app.getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE)
        billing.edit().putBoolean("PREF_IS_PREMIUM_ACCOUNT", true).commit()
        assertFalse(AdPolicy.canShowAppOpen(app))
        // Clearing the billing preferences removes the premium flag, so the next two checks test
        // only the config.
        billing.edit().clear().commit()

        // The unit's own enable flag goes first, then the one before interval. useConfig always
        // starts again from the bundled file, so the second edit does not keep the first.
        useConfig("\"/6499/example/app-open\", \"enable\": true", "\"/6499/example/app-open\", \"enable\": false")
        assertFalse(AdPolicy.canShowAppOpen(app))
        useConfig("\"enable\": true, \"interval\"", "\"enable\": false, \"interval\"")
        assertFalse(AdPolicy.canShowAppOpen(app))
    }
}
