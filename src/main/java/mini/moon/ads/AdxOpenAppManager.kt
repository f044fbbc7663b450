/*
 * Same foreground flow as the AdMob manager, but with Ad Manager requests and the load callback
 * written inline: a successful load records the ad and its load time, and showAdIfAvailable posts
 * AdxShowTask to the main thread after attaching AdxFullScreenCallback. isShowingAd here is this
 * class's own companion flag, separate from AdmobOpenAppManager's, while the age limit is shared.
 */
package mini.moon.ads

import ads2.AdxFullScreenCallback
import ads2.AdxShowTask
import ads2.LoadCallback
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads3.AdShowCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/**
 * Loads Ad Manager app-open ads and shows the loaded one whenever the app comes to the foreground.
 */
class AdxOpenAppManager(val application: Context) : DefaultLifecycleObserver {
    @JvmField
    var appOpenAd: AppOpenAd? = null
    @JvmField
    var currentActivity: Activity? = null
    /**
     * Reading adUnitId before the first loadAd throws UninitializedPropertyAccessException.
     */
    lateinit var adUnitId: String
    var loadTime: Long = 0
    var adCallback: AdShowCallback? = null
    /** While set, coming to the foreground shows nothing. */
    var paused = false
    /** Set by skipNext, cleared by the next foreground start. */
    private var skipNextStart = false

    fun loadAd(adUnit: String, callback: LoadCallback<AppOpenAd>?) {
        adUnitId = adUnit
        AppOpenAd.load(application, adUnit, AdManagerAdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // A load failure reaches the caller as a NullPointerException carrying the error
                // message; appOpenAd and loadTime stay as they were.
                callback?.onFailure(NullPointerException("Load ad error ${loadAdError.message}"))
            }

            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                // showAdIfAvailable measures age from this moment; a new load replaces the
                // previous ad and restarts the clock.
                loadTime = Date().time
                callback?.onSuccess(ad)
            }
        })
    }

    /**
     * Shows the loaded ad on the current activity unless one is showing or it has grown stale.
     */
    fun showAdIfAvailable(): Boolean {
        val ad = appOpenAd ?: return false
        if (isShowingAd || currentActivity == null || Date().time - loadTime > AdmobOpenAppManager.MAX_AGE_MILLIS) return false
        ad.fullScreenContentCallback = AdxFullScreenCallback(this)
        Handler(Looper.getMainLooper()).post(AdxShowTask(this))
        return true
    }

    /**
     * The next time the app comes to the foreground shows nothing, e.g. back from a share sheet.
     */
    fun skipNext() {
        skipNextStart = true
    }

    override fun onStart(owner: LifecycleOwner) {
        // A pending skip is spent by the next start even while paused; paused alone does not clear
        // it.
        if (skipNextStart) skipNextStart = false
        else if (!paused) showAdIfAvailable()
    }

    companion object {
        var instance: AdxOpenAppManager? = null
        var isShowingAd = false
    }
}
