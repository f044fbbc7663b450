/*
 * An interstitial ad that is loaded through an InterstitialLoadListener and then shown, reporting
 * to an AdShowCallback.
 */
package app.ads3

import android.app.Activity

interface InterstitialAdSource {
    fun show(activity: Activity, callback: AdShowCallback)

    /**
     * Returns an InterstitialAdSource, so show can follow on the result.
     */
    fun load(
        activity: Activity,
        listener: InterstitialLoadListener
    ): InterstitialAdSource
}
