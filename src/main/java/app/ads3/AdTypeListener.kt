package app.ads3

interface AdTypeListener {

    /**
     * Called with the chosen AdType, such as AdType.DEFAULT.
     */
    fun onAdTypeSelected(adType: AdType)
}
