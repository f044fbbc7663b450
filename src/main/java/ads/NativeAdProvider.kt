/*
 * Loads one StartApp native ad and renders it into a NativeAdView. load stores a new
 * StartAppNativeAd in nativeAd and tells the listener whether usable ads arrived. bindView later
 * reads the first entry of that ad's nativeAds list and inflates a layout filled from its fields.
 * bindView can run before or after loading, because with nothing loaded it only hides the view.
 */
package ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.startapp.sdk.ads.nativead.NativeAdDetails
import com.startapp.sdk.ads.nativead.NativeAdPreferences
import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import mini.moon.ads.NativeAdView
import mini.moon.ads.R
import app.ads3.NativeLoadListener
import app.ads3.NativeAdLoader

class NativeAdProvider:NativeAdLoader{
    var nativeAd:StartAppNativeAd? = null
    override fun bindView(view: NativeAdView) {
        // If nothing was loaded or the list is empty, the view is hidden and no layout is
        // inflated.
        if(nativeAd==null || nativeAd!!.nativeAds.isNullOrEmpty())
            view.visibility = View.GONE
        else{
            view.visibility = View.VISIBLE
            // Only the first ad is used, which matches the single ad requested in load.
            val nativeLayout = nativeAd!!.nativeAds[0] as NativeAdDetails
            // The layout is inflated with the parent for its layout params but not attached
            // (false). It is attached below, after the old children are removed.
            val nativeAdLayoutView = LayoutInflater.from(view.context).inflate(
                R.layout.startio_native_ad_view, view, false)

            val nativeIconImg = nativeAdLayoutView.findViewById<ImageView>(R.id.native_icon_image)
            val nativeTitle = nativeAdLayoutView.findViewById<TextView>(R.id.native_title)
            val nativeText = nativeAdLayoutView.findViewById<TextView>(R.id.native_text)
            val nativeMainImage = nativeAdLayoutView.findViewById<ImageView>(R.id.native_main_image)
            val nativeSponsorText = nativeAdLayoutView.findViewById<TextView>(R.id.native_sponsored_text_view)
            val nativeCta = nativeAdLayoutView.findViewById<TextView>(R.id.native_cta)
            val nativeCategory = nativeAdLayoutView.findViewById<TextView>(R.id.native_category_text)

            // The secondary bitmap fills the icon slot and the primary bitmap fills the main
            // image.
            nativeIconImg.setImageBitmap(nativeLayout.secondaryImageBitmap)
            nativeMainImage.setImageBitmap(nativeLayout.imageBitmap)

            nativeTitle.text = nativeLayout.title
            nativeText.text = nativeLayout.description
            nativeCta.text = nativeLayout.callToAction
            nativeCategory.text = nativeLayout.category
            // The sponsored text view shows the installs value.
            nativeSponsorText.text = nativeLayout.installs
            // Only the call-to-action view is passed here for click handling.
            nativeLayout.registerViewForInteraction(nativeCta)

            // Clearing the old children means rebinding replaces the previous ad instead of
            // stacking it.
            view.removeAllViews()
            view.addView(nativeAdLayoutView)
        }
    }
    override fun load(context: Context, callback: NativeLoadListener):NativeAdLoader {
        // A new load replaces the ad that bindView reads.
        nativeAd = StartAppNativeAd(context)
        val preferences =
            NativeAdPreferences()
                .setAdsNumber(1) // load 1 ad
                .setAutoBitmapDownload(true) // retrieve images object
                .setPrimaryImageSize(2)

        val listener = object : AdEventListener {
            // Failure is reported too, so the caller goes on without an ad instead of waiting.
            override fun onFailedToReceiveAd(p0: Ad?) {
                callback?.onLoadFailed()
            }

            override fun onReceiveAd(arg0: Ad) {
                // A received ad with an empty list is reported as a failure, so onLoaded only
                // comes with content to bind.
                if(nativeAd?.nativeAds.isNullOrEmpty())
                    callback?.onLoadFailed()
                else
                    callback?.onLoaded(this@NativeAdProvider)
            }
        }
        nativeAd?.loadAd(preferences, listener)
        return this
    }

}
