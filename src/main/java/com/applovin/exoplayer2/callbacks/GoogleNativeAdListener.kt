/*
 * The ad is stored on the controller before the listener is told, so onLoaded already finds it
 * there. With a null listener the ad is only stored.
 */
package com.applovin.exoplayer2.callbacks

import android.content.Context
import app.ads.NativeAdController
import app.ads3.NativeLoadListener
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Keeps a loaded Google native ad on its controller, then hands the controller to the listener.
 */
class GoogleNativeAdListener(
    private val controller: NativeAdController,
    private val listener: NativeLoadListener?,
    context: Context
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        controller.nativeAd = nativeAd
        listener?.onLoaded(controller)
    }
}
