/*
 * Loads and shows one full-screen interstitial ad for a single unit id through the Google Mobile
 * Ads Ad Manager API. load stores the listener and starts an asynchronous request. Its callback
 * keeps the resulting ad in interstitialAd and reports success or failure to the stored listener.
 * show needs a prior successful load: it attaches a full-screen callback that forwards dismiss,
 * show-failure and shown events to the caller, then displays the ad. The nested factory picks the
 * unit id from the global app configuration.
 */
package app.ads

import android.app.Activity
import app.ads3.AdShowCallback
import app.ads3.InterstitialAdSource
import app.ads3.InterstitialLoadListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.gson.internal.AppGlobals

class InterstitialAdController(
    private val unitId: String?
) : InterstitialAdSource {

    /**
     * Set by the load callback on success and cleared on load failure and once the ad has shown. A
     * second show call without a new load therefore reports a close instead of showing.
     */
    private var interstitialAd: AdManagerInterstitialAd? = null
    /**
     * Read when the request finishes, not when it starts. If load is called twice before the first
     * request completes, the first result goes to the second listener.
     */
    private var loadCallback: InterstitialLoadListener? = null

    override fun load(activity: Activity, listener: InterstitialLoadListener): InterstitialAdSource {
        loadCallback = listener
        val id = unitId
        // A null unit id starts no request, and the listener is never called.
        if (id != null) {
            AdManagerInterstitialAd.load(
                activity,
                id,
                AdManagerAdRequest.Builder().build(),
                object : AdManagerInterstitialAdLoadCallback() {

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        interstitialAd = null
                        loadCallback?.let {
                            loadAdError.message
                            it.onLoadFailed()
                        }
                    }

                    override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                        this@InterstitialAdController.interstitialAd = interstitialAd
                        loadCallback?.onLoaded(this@InterstitialAdController)
                    }
                }
            )
        }
        return this
    }

    override fun show(activity: Activity, callback: AdShowCallback) {
        val ad = interstitialAd
        if (unitId != null && ad != null) {
            // The callback is set before show so that every display event reaches the caller.
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    callback.onAdClosed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    callback.onError(adError.message)
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    callback.onAdShown()
                    // Cleared once shown, because an interstitial ad can be displayed only once.
                    interstitialAd = null
                }
            }
            ad.show(activity)
        } else {
            // With no ad, callers carry on as if it had closed.
            callback.onAdClosed()
        }
    }

    object InterstitialAdFactory {
        @JvmStatic
        fun create(unit: String): InterstitialAdController {
            // AppGlobals.appConfiguration must be set before create is called.
            val config = AppGlobals.appConfiguration!!
            // When config.isDebug is true, the fixed unit id replaces the one passed in.
            return if (config.isDebug) InterstitialAdController("/6499/example/interstitial")
            else InterstitialAdController(unit)
        }
    }
}
