/*
 * Callback that InterstitialAdSource.show reports to while it shows an interstitial.
 */
package app.ads3

/**
 * Failure carries a message; showing and closing carry nothing.
 */
interface AdShowCallback {
    fun onError(message: String)
    fun onAdShown()
    fun onAdClosed()
}
