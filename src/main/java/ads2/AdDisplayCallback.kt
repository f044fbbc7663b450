/*
 * Adapts ad show events to the interstitial manager: both the shown and closed events stamp
 * lastShownTime, while the error and close events run the optional onClosed callback.
 */
package ads2

import app.ads3.AdShowCallback

class AdDisplayCallback(val onClosed: Runnable?, val lastShown: InterstitialManager) :
    AdShowCallback {

    override fun onError(message: String) {
        onClosed?.run()
    }

    override fun onAdShown() {
        lastShown.lastShownTime = System.currentTimeMillis()
    }

    override fun onAdClosed() {
        lastShown.lastShownTime = System.currentTimeMillis()
        onClosed?.run()
    }
}
