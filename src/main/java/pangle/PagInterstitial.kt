/*
 * Adapts one Pangle interstitial unit to the app's InterstitialAdSource. load requests an ad and
 * keeps it in ad, and the listener hears the result later. show hands the kept ad to the screen
 * once and passes its shown and dismissed events to the AdShowCallback. The field ad is the only
 * state: load fills or clears it, and show empties it.
 */
package pangle

import android.app.Activity
import app.ads3.AdShowCallback
import app.ads3.InterstitialAdSource
import app.ads3.InterstitialLoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest

/**
 * Wraps one Pangle interstitial: load loads it, show shows it.
 */
class PagInterstitial(private val unitId: String) : InterstitialAdSource {

    private var ad: PAGInterstitialAd? = null

    /**
     * Returns this at once, before the request finishes. Success or failure arrives later through
     * the listener, so a show called before onLoaded takes the nothing-loaded path unless an
     * earlier ad is still kept.
     */
    override fun load(activity: Activity, listener: InterstitialLoadListener): InterstitialAdSource {
        PAGInterstitialAd.loadAd(unitId, PAGInterstitialRequest(), object : PAGInterstitialAdLoadListener {
            override fun onAdLoaded(loaded: PAGInterstitialAd) {
                ad = loaded
                listener.onLoaded(this@PagInterstitial)
            }

            override fun onError(code: Int, message: String) {
                // A failed load drops any ad kept from an earlier load, so the next show reports
                // closed straight away.
                ad = null
                listener.onLoadFailed()
            }
        })
        return this
    }

    override fun show(activity: Activity, callback: AdShowCallback) {
        val loaded = ad
        if (loaded == null) {
            // With nothing loaded the ad counts as closed, so the caller goes on.
            callback.onAdClosed()
            return
        }
        // Shown once only; another load is needed before the next show.
        ad = null
        // The listener is set before show so that the shown and dismissed events reach this call's
        // callback; clicks are not passed on.
        loaded.setAdInteractionListener(object : PAGInterstitialAdInteractionListener {
            override fun onAdShowed() {
                callback.onAdShown()
            }

            override fun onAdClicked() {
            }

            override fun onAdDismissed() {
                callback.onAdClosed()
            }
        })
        loaded.show(activity)
    }
}
