/*
 * Adapts Google Mobile Ads full-screen events for a rewarded ad to a RewardedDisplayListener. A
 * dismissal becomes onAdClosed, a show failure becomes onAdError with the SDK's message, and a
 * successful show becomes onAdOpened. The RewardedCallback passed in is held as that listener
 * type.
 */
package app.ads

import ads2.RewardedManager.RewardedCallback
import app.ads3.RewardedDisplayListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedAdCallback(
    showCallback: RewardedCallback
) : FullScreenContentCallback() {

    /**
     * Receives only the events defined by RewardedDisplayListener.
     */
    private val callback: RewardedDisplayListener? = showCallback

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        callback?.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        callback?.onAdError(adError.message)
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        callback?.onAdOpened()
    }
}
