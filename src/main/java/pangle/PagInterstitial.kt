package pangle

import android.app.Activity
import app.ads3.AdCallback
import app.ads3.AdLoader2
import app.ads3.LoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest

/**
 * Wraps one Pangle interstitial: withConfig loads it, load shows it.
 */
class PagInterstitial(private val unitId: String) : AdLoader2 {

    private var ad: PAGInterstitialAd? = null

    override fun withConfig(activity: Activity, adConfig: LoadListener): AdLoader2 {
        PAGInterstitialAd.loadAd(unitId, PAGInterstitialRequest(), object : PAGInterstitialAdLoadListener {
            override fun onAdLoaded(loaded: PAGInterstitialAd) {
                ad = loaded
                adConfig.onLoaded(this@PagInterstitial)
            }

            override fun onError(code: Int, message: String) {
                ad = null
                adConfig.onLoadFailed()
            }
        })
        return this
    }

    override fun load(activity: Activity, callback: AdCallback) {
        val loaded = ad
        if (loaded == null) {
            // With nothing loaded the ad counts as closed, so the caller goes on.
            callback.onAdClosed()
            return
        }
        // Shown once only; another withConfig is needed before the next show.
        ad = null
        loaded.setAdInteractionListener(object : PAGInterstitialAdInteractionListener {
            override fun onAdShowed() {
                callback.onAdLoaded()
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
