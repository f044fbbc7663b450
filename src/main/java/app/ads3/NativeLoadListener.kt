/*
 * Callback for a native ad load, as NativeAdManager's unit walk uses it.
 */
package app.ads3

/**
 * Receives a failure, or the NativeAdLoader that has loaded its ad.
 */
interface NativeLoadListener {
    fun onLoadFailed()
    fun onLoaded(adLoader: NativeAdLoader)
}
