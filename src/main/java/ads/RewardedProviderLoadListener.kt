/*
 * Adapts the startapp SDK's AdEventListener to a RewardLoadListener for one RewardedAdProvider.
 */
package ads

import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import app.ads3.RewardLoadListener

/**
 * Passes the rewarded provider to the load listener once an ad arrives, and passes on any failure.
 */
class RewardedProviderLoadListener(callback:RewardLoadListener?, val provider:RewardedAdProvider):AdEventListener{
    /**
     * When this is null, both events are no-ops.
     */
    val callback:RewardLoadListener? = callback
    override fun onFailedToReceiveAd(p0: Ad?) {
        // A missing ad or error message becomes an empty string, so onAdFailed never receives
        // null.
        callback?.onAdFailed(p0?.errorMessage ?: "")
    }
    /**
     * The received Ad is not passed on; the listener gets provider as its RewardedAdSource.
     */
    override fun onReceiveAd(p0: Ad) {
        callback?.onAdLoaded(provider)
    }
}
