/*
 * Handles the end of an open-app ad display. On an error or on close, it creates the OpenAdManager
 * singleton if it is missing and requires an AdsHolder instance. It then detaches the ad callbacks
 * from both the Admob and Adx open-app managers and finally runs onComplete. A shown ad does
 * nothing here, so onComplete waits until the ad has finished.
 */
package ads.openapp

import android.app.Activity
import ads2.AdsHolder
import ads2.OpenAdManager
import app.ads3.AdShowCallback
import mini.moon.ads.AdmobOpenAppManager
import mini.moon.ads.AdxOpenAppManager

class OpenAppAdCallback(private val activity: Activity, private val onComplete: Runnable) :
    AdShowCallback {
    override fun onAdShown() {
        // Do nothing
    }

    override fun onError(message: String) {
        if (OpenAdManager.instance == null) {
            OpenAdManager.instance = OpenAdManager(activity)
        }
        val adManager = OpenAdManager.instance
        checkNotNull(adManager)
        val adSdk = AdsHolder.instance
        // checkNotNull throws IllegalStateException here if AdsHolder has no instance, so onComplete
        // never runs.
        checkNotNull(adSdk)
        // Both manager singletons must already exist; a missing one throws before onComplete runs.
        checkNotNull(AdmobOpenAppManager.instance)
            .adCallback = null
        checkNotNull(AdxOpenAppManager.instance)
            .adCallback = null
        onComplete.run()
    }

    override fun onAdClosed() {
        if (OpenAdManager.instance == null) {
            OpenAdManager.instance = OpenAdManager(activity)
        }
        val adManager = OpenAdManager.instance
        checkNotNull(adManager)
        val adSdk = AdsHolder.instance
        checkNotNull(adSdk)
        checkNotNull(AdmobOpenAppManager.instance)
            .adCallback = null
        checkNotNull(AdxOpenAppManager.instance)
            .adCallback = null
        onComplete.run()
    }
}
