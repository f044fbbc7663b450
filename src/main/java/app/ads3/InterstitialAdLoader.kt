package app.ads3

import android.app.Activity
import ads2.RewardedManager.RewardedCallback

interface InterstitialAdLoader {
    /**
     * Both callbacks share a type: the first is for showing, the second for closing.
     */
    fun show(activity: Activity,
             adsCallbackShow: RewardedCallback,
             rewardedAdClosedCallback: RewardedCallback)
    fun withListener(activity: Activity,
                     callback: AdListener2
    ): InterstitialAdLoader
}
