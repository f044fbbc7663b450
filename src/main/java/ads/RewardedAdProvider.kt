/*
 * Wraps a StartApp ad as a rewarded source. load stores a new ad and requests it in test mode when
 * debug is on, reporting through RewardedProviderLoadListener. show reports the DEFAULT reward
 * first, then displays the ad with a listener around displayCallback.
 */
package ads

import android.app.Activity
import com.google.gson.internal.AppGlobals
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.model.AdPreferences
import ads2.RewardedManager.RewardedCallback
import app.ads3.RewardLoadListener
import app.ads3.RewardType
import app.ads3.RewardedAdSource

class RewardedAdProvider:RewardedAdSource {

    var ad:StartAppAd? = null
    override fun show(activity: Activity, displayCallback: RewardedCallback, rewardCallback: RewardedCallback){
        // The reward callback only has its reward set to DEFAULT, and it receives no display events.
        rewardCallback.onUserRewarded(RewardType.DEFAULT)
        // With no loaded ad, ?. skips the display, but the reward has already been reported.
        ad?.showAd(RewardedProviderDisplayListener(displayCallback))
    }

    override fun load(activity: Activity, loadListener: RewardLoadListener): RewardedAdSource {
        ad = StartAppAd(activity)
        // The !! throws if the app configuration is null.
        ad?.loadAd(AdPreferences().setTestMode(AppGlobals.appConfiguration!!.isDebug),RewardedProviderLoadListener(loadListener,this))
        return this
    }

}
