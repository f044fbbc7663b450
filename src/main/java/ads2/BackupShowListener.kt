/*
 * Tracks one interstitial show for a key in the InterstitialManager. It updates the manager's
 * showing flag, cache and last-shown time. On a show error it falls back to the backup
 * interstitial, which then runs onDone.
 */
package ads2

import android.app.Activity
import app.ads3.AdShowCallback

class BackupShowListener(val activity: Activity, val onDone: Runnable?, val adKey: String, val manager: InterstitialManager, val reloadAfterShow: Boolean) : AdShowCallback {
    override fun onError(message: String) {
        manager.isShowing = false
        manager.loadedAds.remove(adKey)
        manager.showBackupInterstitialInNeed(activity, onDone)
    }

    override fun onAdShown() {
        manager.isShowing = true
        manager.loadedAds.remove(adKey)
        manager.lastShownTime = System.currentTimeMillis()
        if (reloadAfterShow) {
            manager.loadAd(activity, adKey, null)
        }
    }

    override fun onAdClosed() {
        manager.lastShownTime = System.currentTimeMillis()
        manager.isShowing = false
        onDone?.run()
    }
}
