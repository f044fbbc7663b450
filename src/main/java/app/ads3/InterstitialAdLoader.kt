package app.ads3

import android.app.Activity
import ads2.RewardedLoadListener
import ads2.RewardedShowCallback

interface InterstitialAdLoader {
    /**
     * Both callbacks share a type: the first is for showing, the second for closing.
     */
    fun show(activity: Activity,
             adsCallbackShow: RewardedShowCallback,
             rewardedAdClosedCallback: RewardedShowCallback)
    fun withListener(activity: Activity,
                     callback: RewardedLoadListener
    ): InterstitialAdLoader
}
