package app.ads3

/**
 * Receives readiness and the NativeAdLoader to use.
 */
interface BannerAdCallback {
    fun onAdReady()
    fun setNativeLoader(adLoader: NativeAdLoader)
}
