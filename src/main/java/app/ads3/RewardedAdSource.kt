/*
 * A rewarded ad that is loaded through a RewardLoadListener and then shown with separate display
 * and reward callbacks.
 */
package app.ads3

import android.app.Activity
import ads2.RewardedManager.RewardedCallback

interface RewardedAdSource {
    /**
     * Both callbacks share a type: the first hears the display events, the second the reward.
     */
    fun show(activity: Activity,
             displayCallback: RewardedCallback,
             rewardCallback: RewardedCallback)
    fun load(activity: Activity,
             callback: RewardLoadListener
    ): RewardedAdSource
}
