/*
 * Bridges the startapp SDK's AdDisplayListener to the app's rewarded callback, one callback call
 * per SDK event.
 */
package ads

import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import ads2.RewardedManager.RewardedCallback
import app.ads3.RewardedDisplayListener

/**
 * Passes the SDK's display events to the show callback, and clicks are ignored.
 */
class RewardedProviderDisplayListener(callback:RewardedCallback?):AdDisplayListener{
    /**
     * The RewardedCallback is kept under its RewardedDisplayListener type, and a null callback
     * turns every event into a no-op.
     */
    val callback:RewardedDisplayListener? = callback
    override fun adDisplayed(p0: Ad?) {
        callback?.onAdOpened()
    }
    override fun adHidden(p0: Ad?) {
        callback?.onAdClosed()
    }
    /**
     * Not displayed is reported as closed, so the caller is never left waiting for a close event.
     */
    override fun adNotDisplayed(p0: Ad?) {
        callback?.onAdClosed()
    }
    override fun adClicked(p0: Ad?) {

    }
}
