/*
 * Contract for loading a native ad and binding it into a NativeAdView.
 */
package app.ads3

import android.content.Context
import mini.moon.ads.NativeAdView

interface NativeAdLoader
{
    fun bindView(adView: NativeAdView)
    fun load(context: Context,
             listener: NativeLoadListener
    ): NativeAdLoader
}
