/*
 * Each property is a Lazy, so callers read .value. The first read creates the manager unless its
 * class's instance field already holds one, and every later read returns that same object.
 */
package ads2

import android.app.Application
import android.content.Context
import app.ads2.AdManager
import mini.moon.ads.AdmobOpenAppManager
import mini.moon.ads.AdxOpenAppManager

/**
 * App-wide holder of the ads config and the two open-app managers, each made on first use and
 * shared with their own singletons.
 */
class AdsHolder(context: Context) {
    /**
     * Only the application context is used, so the managers never hold an Activity.
     */
    private val application = context.applicationContext as Application

    /**
     * NativeAdManager fills the same AdManager.instance, so whichever runs first creates it and
     * the other reuses it.
     */
    val adManager = lazy {
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(application)
        }
        AdManager.instance!!
    }

    val admobOpenAppManager = lazy {
        if (AdmobOpenAppManager.instance == null) {
            AdmobOpenAppManager.instance = AdmobOpenAppManager(application)
        }
        AdmobOpenAppManager.instance!!
    }

    val adxOpenAppManager = lazy {
        if (AdxOpenAppManager.instance == null) {
            AdxOpenAppManager.instance = AdxOpenAppManager(application)
        }
        AdxOpenAppManager.instance!!
    }

    companion object {
        /**
         * Set once the ad SDKs have been started at the splash.
         */
        var instance: AdsHolder? = null
    }
}
