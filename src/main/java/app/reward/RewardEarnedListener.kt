/*
 * Forwards only the reward item's type, wrapped in a RewardType, to the RewardedCallback given at
 * construction. The reward amount is not passed on.
 */
package app.reward

import ads2.RewardedManager
import app.ads3.RewardType
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Records a Google reward on the callback, so the close that follows grants it.
 */
class RewardEarnedListener(private val rewardListener: RewardedManager.RewardedCallback) :
    OnUserEarnedRewardListener {

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        rewardListener.onUserRewarded(RewardType(rewardItem.type))
    }
}
