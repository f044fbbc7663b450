package ads2

import app.ads3.AdListener2
import app.ads3.InterstitialAdLoader

class CachingCallback(
    val cache: RewardedManager,
    val adUnit: String,
    val delegate: AdListener2?
) : AdListener2 {

    override fun onAdFailed(message: String) {
        delegate?.onAdFailed(message)
    }

    /**
     * Stores the loader under adUnit before forwarding it. A later load for the same unit replaces
     * it.
     */
    override fun setInterstitialLoader(adLoader: InterstitialAdLoader) {
        cache.loadedRewards[adUnit] = adLoader
        delegate?.setInterstitialLoader(adLoader)
    }
}
