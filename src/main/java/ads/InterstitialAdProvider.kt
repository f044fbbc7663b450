/*
 * Wraps a StartApp interstitial ad so callers can load it and later show it. load creates a new ad
 * in the shared ad field and requests it, with test mode taken from the app configuration's debug
 * flag. It then reports either a failure or this provider to the load listener. show reads that
 * same field, so load must run first. Every outcome except a click ends in onAdClosed, so the
 * caller always resumes.
 */
package ads

import android.app.Activity
import com.google.gson.internal.AppGlobals
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.startapp.sdk.adsbase.model.AdPreferences
import app.ads3.AdShowCallback
import app.ads3.InterstitialAdSource
import app.ads3.InterstitialLoadListener

class InterstitialAdProvider:InterstitialAdSource{

    var ad:StartAppAd? = null

    override fun show(activity: Activity, callback: AdShowCallback) {
        // With no ad or one not yet ready, nothing is shown and onAdClosed fires at once.
        if(ad==null || !ad!!.isReady)
            callback?.onAdClosed()
        else{
            ad?.let {
                it.showAd(object:AdDisplayListener{
                    override fun adDisplayed(p0: Ad?) {
                        callback?.onAdShown()
                    }
                    override fun adHidden(p0: Ad?) {
                        callback?.onAdClosed()
                    }
                    override fun adNotDisplayed(p0: Ad?) {
                        callback?.onAdClosed()
                    }
                    // Clicks report nothing; the close still arrives through adHidden.
                    override fun adClicked(p0: Ad?) {
                    }
                })
            }
        }
    }

    override fun load(activity: Activity, loadListener: InterstitialLoadListener): InterstitialAdSource {
        // Each load replaces the previous ad, and show uses only the latest one.
        ad = StartAppAd(activity)
        // The !! throws if the app configuration has not been set.
        ad?.loadAd(AdPreferences().setTestMode(AppGlobals.appConfiguration!!.isDebug),object:AdEventListener{
            override fun onFailedToReceiveAd(p0: Ad?) {
                loadListener?.onLoadFailed()
            }
            override fun onReceiveAd(p0: Ad) {
                // The listener receives this provider only after an ad has arrived, and can show
                // it later through show.
                loadListener?.onLoaded(this@InterstitialAdProvider)
            }
        })
        return this
    }

}
