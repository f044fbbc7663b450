package app.ads

import ads2.RewardedAds.RewardedShowCallback
import app.ads.api.RewardedAdShowEvents
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Forwards each full-screen event to the show callback: dismissed, failed to show (with the error
 * message), or shown.
 */
class RewardedAdCallback(
    showCallback: RewardedShowCallback
) : FullScreenContentCallback() {

    /**
     * Receives only the events defined by RewardedAdShowEvents.
     */
    private val callback: RewardedAdShowEvents? = showCallback

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        callback?.onDismissed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        callback?.onShowFailed(adError.message)
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        callback?.onShown()
    }
}
