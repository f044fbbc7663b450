package ads2

import app.ads3.RewardLoadListener
import app.ads3.RewardedAdSource

class CachingCallback(
    val cache: RewardedManager,
    val adUnit: String,
    val delegate: RewardLoadListener?
) : RewardLoadListener {

    override fun onAdFailed(message: String) {
        delegate?.onAdFailed(message)
    }

    /**
     * Stores the loader under adUnit before forwarding it. A later load for the same unit replaces
     * it.
     */
    override fun onAdLoaded(adLoader: RewardedAdSource) {
        cache.loadedRewards[adUnit] = adLoader
        delegate?.onAdLoaded(adLoader)
    }
}
