/*
 * Show listener for the backup interstitial. It forwards each event to the wrapped callback first
 * and then updates the manager. Once the ad is shown, the backupKey entry is cleared and reloaded
 * with no callback; an error only clears it.
 */
package ads2

import android.app.Activity
import app.ads3.AdShowCallback

class InterstitialShowListener(val callback: AdShowCallback?, val manager: InterstitialManager, val activity: Activity) : AdShowCallback {

    override fun onAdShown() {
        callback?.onAdShown()
        manager.isShowing = true
        manager.loadedAds.remove(manager.backupKey)
        manager.lastShownTime = System.currentTimeMillis()
        manager.loadAd(activity, manager.backupKey, null)
    }

    override fun onAdClosed() {
        callback?.onAdClosed()
        manager.isShowing = false
        manager.lastShownTime = System.currentTimeMillis()
    }

    override fun onError(msg: String) {
        callback?.onError(msg)
        manager.isShowing = false
        manager.loadedAds.remove(manager.backupKey)
    }
}
