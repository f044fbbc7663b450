package app.mapdetail

import ads2.RewardedManager
import app.ads3.AdType

/**
 * Ignores both the loaded and the failed result.
 */
class EmptyAdListener : RewardedManager.RewardedCallback() {
    override fun onRewardedLoaded(type: AdType) {
    }

    override fun onRewardedFailed(message: String) {
    }
}
