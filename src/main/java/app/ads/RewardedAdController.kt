package app.ads

import android.app.Activity
import ads2.RewardedManager.RewardedCallback
import app.ads3.RewardLoadListener
import app.ads3.RewardedAdSource
import app.reward.RewardEarnedListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

class RewardedAdController(
    private val adUnitId: String?
) : RewardedAdSource {

    /**
     * Set by RewardedAdLoadListener to the loaded ad on success and to null on failure; show
     * clears it, as an ad shows once.
     */
    var rewardedAd: RewardedAd? = null
    var callback: RewardLoadListener? = null

    override fun load(activity: Activity, listener: RewardLoadListener): RewardedAdSource {
        // Kept in a field, so a request still in flight reports to the latest listener.
        callback = listener
        adUnitId?.let {
            RewardedAd.load(activity, it, AdRequest.Builder().build(), RewardedAdLoadListener(this))
        } ?: listener.onAdFailed("No reward ad unit")
        return this
    }

    override fun show(
        activity: Activity,
        displayCallback: RewardedCallback,
        rewardCallback: RewardedCallback
    ) {
        // With no unit id or no loaded ad, onRewardedFailed is called and nothing is shown.
        if (adUnitId == null || rewardedAd == null) {
            displayCallback.onRewardedFailed("No reward ads in app pools")
        } else {
            // The content callback is attached before show, so no lifecycle event is missed.
            rewardedAd?.fullScreenContentCallback = RewardedAdCallback(displayCallback)
            rewardedAd?.show(activity, RewardEarnedListener(rewardCallback))
            rewardedAd = null
        }
    }
}
