/*
 * Receives the result of a RewardedAd.load started by a RewardedAdController and writes it back
 * into that controller. The loaded ad, or null on failure, is stored before the controller's
 * current callback hears of it.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedAdLoadListener(
    private val owner: RewardedAdController
) : RewardedAdLoadCallback() {

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        owner.rewardedAd = rewardedAd
        owner.callback?.onAdLoaded(owner)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        owner.rewardedAd = null
        owner.callback?.onAdFailed(loadAdError.message)
    }
}
