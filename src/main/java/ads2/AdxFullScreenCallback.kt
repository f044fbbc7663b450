/*
 * Relays full-screen events for an Adx open-app ad to the manager's adCallback. On dismissal it
 * drops the used ad, clears the shared isShowingAd flag and reloads with adUnitId before reporting
 * the close. Showing the ad sets the flag.
 */
package ads2

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import mini.moon.ads.AdxOpenAppManager

class AdxFullScreenCallback(val manager: AdxOpenAppManager) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        manager.appOpenAd = null
        AdxOpenAppManager.isShowingAd = false
        manager.loadAd(manager.adUnitId, null)
        manager.adCallback?.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.adCallback?.onError(adError.message)
    }

    override fun onAdShowedFullScreenContent() {
        AdxOpenAppManager.isShowingAd = true
        manager.adCallback?.onAdShown()
    }
}
