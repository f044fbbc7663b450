/*
 * Lifecycle observer that shows an AdMob app-open ad each time the observed owner starts. loadAd
 * records the unit and requests an ad through AdmobOpenLoadCallback; showAdIfAvailable attaches
 * AdmobFullScreenCallback and posts AdmobShowTask to the main thread, both built around this
 * manager. The companion's instance and isShowingAd are shared app-wide, and while isShowingAd is
 * set no new show starts.
 */
package mini.moon.ads

import ads2.AdmobFullScreenCallback
import ads2.AdmobOpenLoadCallback
import ads2.AdmobShowTask
import ads2.LoadCallback
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads3.AdShowCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/**
 * Loads AdMob app-open ads and shows the loaded one whenever the app comes to the foreground.
 */
class AdmobOpenAppManager(val application: Application) : DefaultLifecycleObserver {
    @JvmField
    var appOpenAd: AppOpenAd? = null
    @JvmField
    var currentActivity: Activity? = null
    var adUnitId: String? = null
    var loadTime: Long = 0
    var adCallback: AdShowCallback? = null
    /** While set, coming to the foreground shows nothing. */
    var paused = false
    /** Set by skipNext, cleared by the next foreground start. */
    private var skipNextStart = false

    fun loadAd(adUnit: String, callback: LoadCallback<AppOpenAd>?) {
        adUnitId = adUnit
        AppOpenAd.load(application, adUnit, AdRequest.Builder().build(), AdmobOpenLoadCallback(this, callback))
    }

    /**
     * Shows the loaded ad on the current activity unless one is showing or it has grown stale.
     */
    fun showAdIfAvailable(): Boolean {
        val ad = appOpenAd ?: return false
        // An ad exactly MAX_AGE_MILLIS old still shows. Example: loaded 241 minutes ago gives
        // 14,460,000 ms, over 14,400,000, so the method returns false.
        if (isShowingAd || currentActivity == null || Date().time - loadTime > MAX_AGE_MILLIS) return false
        ad.fullScreenContentCallback = AdmobFullScreenCallback(this)
        Handler(Looper.getMainLooper()).post(AdmobShowTask(this))
        return true
    }

    /**
     * The next time the app comes to the foreground shows nothing, e.g. back from a share sheet.
     */
    fun skipNext() {
        skipNextStart = true
    }

    override fun onStart(owner: LifecycleOwner) {
        // A pending skip is spent by the next start even while paused; paused on its own leaves
        // skipNextStart untouched.
        if (skipNextStart) skipNextStart = false
        else if (!paused) showAdIfAvailable()
    }

    companion object {
        var instance: AdmobOpenAppManager? = null
        var isShowingAd = false

        /** A loaded app-open ad is shown for up to four hours. */
        const val MAX_AGE_MILLIS = 4 * 60 * 60 * 1000L
    }
}
