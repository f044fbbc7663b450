/*
 * Rewarded-ad callback that does nothing on reward or on failure, so the ad's outcome is ignored.
 */
package app.mapdetail

import ads2.RewardedManager
import app.ads3.RewardType

class EmptyAdListener : RewardedManager.RewardedCallback() {
    override fun onRewarded(type: RewardType) {
    }

    override fun onRewardedFailed(message: String) {
    }
}
