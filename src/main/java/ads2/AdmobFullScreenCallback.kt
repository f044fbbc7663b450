/*
 * Relays AdMob full-screen events for an open-app ad to the manager's adCallback. On dismissal it
 * drops the used ad, clears the shared isShowingAd flag and, when a unit id is set, starts loading
 * the next ad before reporting the close. Showing the ad sets the flag.
 */
package ads2

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import mini.moon.ads.AdmobOpenAppManager

class AdmobFullScreenCallback(val manager: AdmobOpenAppManager) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        manager.appOpenAd = null
        AdmobOpenAppManager.isShowingAd = false
        manager.adUnitId?.let {
            manager.loadAd(it, null)
        }
        manager.adCallback?.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.adCallback?.onError(adError.message)
    }

    override fun onAdShowedFullScreenContent() {
        AdmobOpenAppManager.isShowingAd = true
        manager.adCallback?.onAdShown()
    }
}
