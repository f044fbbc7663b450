package ads

import android.app.Activity
import com.google.gson.internal.f_2
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.model.AdPreferences
import ads2.RewardedManager.RewardedCallback
import app.ads3.AdListener2
import app.ads3.AdType
import app.ads3.InterstitialAdLoader

class RewardedAdProvider:InterstitialAdLoader {

    var ad:StartAppAd? = null
    override fun show(activity: Activity, yes: RewardedCallback, no: RewardedCallback){
        // The no callback only has its ad type set to DEFAULT, and it receives no display events.
        no.onAdTypeSelected(AdType.DEFAULT)
        // Does nothing and sends no callback if init has not created the ad yet.
        ad?.showAd(InterstitialDisplayCallback(yes))
    }

    override fun withListener(activity: Activity, loadListener: AdListener2): InterstitialAdLoader {
        ad = StartAppAd(activity)
        ad?.loadAd(AdPreferences().setTestMode(f_2.g!!.isDebug),NativeAdLoadListener(loadListener,this))
        return this
    }

}
