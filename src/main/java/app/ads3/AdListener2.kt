package app.ads3

/**
 * Failure carries a message; success hands over an InterstitialAdLoader.
 */
interface AdListener2 {
    fun onAdFailed(message: String)
    fun setInterstitialLoader(adLoader: InterstitialAdLoader)
}
