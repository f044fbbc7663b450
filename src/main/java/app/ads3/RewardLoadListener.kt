/*
 * Callback for a rewarded ad load, as RewardedProviderLoadListener invokes it.
 */
package app.ads3

/**
 * Failure carries a message; success hands over the RewardedAdSource.
 */
interface RewardLoadListener {
    fun onAdFailed(message: String)
    fun onAdLoaded(source: RewardedAdSource)
}
