package ads2

import app.ads3.RewardLoadListener
import app.ads3.RewardedAdSource

class CachingCallback(
    val cache: RewardedManager,
    val key: String,
    val delegate: RewardLoadListener?
) : RewardLoadListener {

    override fun onAdFailed(message: String) {
        delegate?.onAdFailed(message)
    }

    /**
     * Stores the loader under key before forwarding it. A later load for the same key replaces
     * it.
     */
    override fun onAdLoaded(adLoader: RewardedAdSource) {
        cache.loadedRewards[key] = adLoader
        delegate?.onAdLoaded(adLoader)
    }
}
