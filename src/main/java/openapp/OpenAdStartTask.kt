/*
 * Runnable the splash runs to start the open-app ad. It gives one OpenAppAdCallback to whichever
 * of the two managers has an instance, then asks OpenAdManager to load through
 * OpenAppLoadCallback; both callbacks carry the same next, so the splash moves on along either
 * path.
 */
package openapp

import ads.openapp.OpenAppAdCallback
import ads.openapp.OpenAppLoadCallback
import ads2.OpenAdManager
import android.app.Activity
import mini.moon.ads.AdmobOpenAppManager
import mini.moon.ads.AdxOpenAppManager

/**
 * Starts the open-app ad at the splash. next runs once the ad has closed or failed to show, or at
 * once when it does not load.
 */
class OpenAdStartTask(
    private val openAdManager: OpenAdManager,
    private val activity: Activity,
    private val next: Runnable
) : Runnable {

    override fun run() {
        // The managers hand the shown ad's close or error to this callback, which clears itself.
        val adCallback = OpenAppAdCallback(activity, next)
        AdmobOpenAppManager.instance?.adCallback = adCallback
        AdxOpenAppManager.instance?.adCallback = adCallback
        // On success the managers get the activity and show the ad as it comes to the foreground.
        openAdManager.loadOpenAd(OpenAppLoadCallback(activity, next))
    }
}
