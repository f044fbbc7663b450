/*
 * Callback passed to InterstitialAdSource.load for the outcome of one load.
 */
package app.ads3

/**
 * Load result of an InterstitialAdSource: the loader itself on success, nothing on failure.
 */
interface InterstitialLoadListener {
    fun onLoaded(ad: InterstitialAdSource)
    fun onLoadFailed()
}
