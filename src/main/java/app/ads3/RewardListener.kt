/*
 * Callback that hears when the user has earned an ad's reward.
 */
package app.ads3

interface RewardListener {

    /**
     * Called with the chosen RewardType, such as RewardType.DEFAULT.
     */
    fun onUserRewarded(reward: RewardType)
}
