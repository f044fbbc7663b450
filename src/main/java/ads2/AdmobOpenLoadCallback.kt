/*
 * Receives the result of an AdMob open-app ad load. On success it stores the ad and its load
 * timestamp in the manager before passing the ad on. On failure it wraps the error message in an
 * exception for the optional callback.
 */
package ads2

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import mini.moon.ads.AdmobOpenAppManager
import java.util.Date

class AdmobOpenLoadCallback(
    val manager: AdmobOpenAppManager,
    val callback: LoadCallback<AppOpenAd>?
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        callback?.onFailure(NullPointerException("Load ad error ${loadAdError.message}"))
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        manager.appOpenAd = ad
        manager.loadTime = Date().time
        callback?.onSuccess(ad)
    }
}
