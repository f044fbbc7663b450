package app.ads3

/**
 * Failure carries a message; load and close carry nothing.
 */
interface AdCallback {
    fun onError(message: String)
    fun onAdLoaded()
    fun onAdClosed()
}
