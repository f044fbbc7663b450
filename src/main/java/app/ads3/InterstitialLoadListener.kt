package app.ads3

/**
 * Load result of an AdLoader2: the loader itself on success, nothing on failure.
 */
interface LoadListener {
    fun onLoaded(ad: AdLoader2)
    fun onLoadFailed()
}
