package app.ads

import android.app.Activity
import ads2.RewardedAds.RewardedLoadListener
import ads2.RewardedAds.RewardedShowCallback
import app.ads.api.RewardedAdLoadEvents
import app.ads.api.RewardedAdSource
import app.reward.RewardEarnedListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

class RewardedAdController(
    private val adUnitId: String?
) : RewardedAdSource {

    /**
     * Set by RewardedAdLoadListener to the loaded ad on success and to null on failure.
     */
    var rewardedAd: RewardedAd? = null
    var callback: RewardedAdLoadEvents? = null

    override fun load(activity: Activity, listener: RewardedLoadListener): RewardedAdSource {
        // Kept in a field, so a request still in flight reports to the latest listener.
        callback = listener
        adUnitId?.let {
            RewardedAd.load(activity, it, AdRequest.Builder().build(), RewardedAdLoadListener(this))
        }
        return this
    }

    override fun show(
        activity: Activity,
        onFailed: RewardedShowCallback,
        rewardListener: RewardedShowCallback
    ) {
        // With no unit id or no loaded ad, onUnavailable is called and nothing is shown.
        if (adUnitId == null || rewardedAd == null) {
            onFailed.onUnavailable("No reward ads in app pools")
        } else {
            // The content callback is attached before show, so no lifecycle event is missed.
            rewardedAd?.fullScreenContentCallback = RewardedAdCallback(onFailed)
            rewardedAd?.show(activity, RewardEarnedListener(rewardListener, 3))
        }
    }
}
