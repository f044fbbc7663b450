package app.ads

import android.app.Activity
import ads2.RewardedManager.RewardedCallback
import app.ads3.AdListener2
import app.ads3.InterstitialAdLoader
import app.reward.RewardEarnedListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

class RewardedAdController(
    private val adUnitId: String?
) : InterstitialAdLoader {

    /**
     * Set by RewardedAdLoadListener to the loaded ad on success and to null on failure; show
     * clears it, as an ad shows once.
     */
    var rewardedAd: RewardedAd? = null
    var callback: AdListener2? = null

    override fun withListener(activity: Activity, listener: AdListener2): InterstitialAdLoader {
        // Kept in a field, so a request still in flight reports to the latest listener.
        callback = listener
        adUnitId?.let {
            RewardedAd.load(activity, it, AdRequest.Builder().build(), RewardedAdLoadListener(this))
        } ?: listener.onAdFailed("No reward ad unit")
        return this
    }

    override fun show(
        activity: Activity,
        onFailed: RewardedCallback,
        rewardListener: RewardedCallback
    ) {
        // With no unit id or no loaded ad, onRewardedFailed is called and nothing is shown.
        if (adUnitId == null || rewardedAd == null) {
            onFailed.onRewardedFailed("No reward ads in app pools")
        } else {
            // The content callback is attached before show, so no lifecycle event is missed.
            rewardedAd?.fullScreenContentCallback = RewardedAdCallback(onFailed)
            rewardedAd?.show(activity, RewardEarnedListener(rewardListener))
            rewardedAd = null
        }
    }
}
