/*
 * Display events of a rewarded ad, as RewardedProviderDisplayListener forwards them.
 */
package app.ads3

/**
 * Errors carry a message; opening and closing carry nothing.
 */
interface RewardedDisplayListener {
    fun onAdError(message: String)
    fun onAdOpened()
    fun onAdClosed()
}
