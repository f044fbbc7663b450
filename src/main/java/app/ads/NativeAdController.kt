/*
 * Loads a native ad for one unit id and copies its assets into a NativeAdView layout. load builds
 * an AdLoader whose native-ad handler is a GoogleNativeAdListener given this controller; load
 * failures go straight to the listener. bindView reads the nativeAd field and fills headline, call
 * to action, body, icon and either a star rating or a store or advertiser line. It registers those
 * views on the SDK's ad view and attaches the ad last. bindView does nothing while adUnitId or
 * nativeAd is null, and any exception while binding is printed and swallowed.
 */
package app.ads

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.ads3.NativeLoadListener
import app.ads3.NativeAdLoader
import com.google.android.gms.ads.AdRequest
import com.applovin.exoplayer2.callbacks.GoogleNativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import mini.moon.ads.NativeAdView
import mini.moon.ads.R

class NativeAdController(
    private val adUnitId: String?
) : NativeAdLoader {

    /**
     * Read by bindView but never assigned in this class, so it must be set from outside before
     * bindView can bind anything.
     */
    var nativeAd: NativeAd? = null

    override fun bindView(view: NativeAdView) {
        try {
            if (adUnitId == null || nativeAd == null) {
                return
            }
            // Here price holds the ad's store name and store holds the advertiser name; the branch
            // below uses them in that sense.
            val adHeadline = nativeAd?.headline
            val icon = nativeAd?.icon
            val price = nativeAd?.store
            val store = nativeAd?.advertiser
            val starRating = nativeAd?.starRating
            val body = nativeAd?.body
            val cta = nativeAd?.callToAction

            // Both views are looked up inside the passed layout. If either id is missing, the null
            // result makes a later step throw, and the catch below takes that exception.
            val adView = view.findViewById<com.google.android.gms.ads.nativead.NativeAdView>(R.id.native_ad_view)
            val mediaView: MediaView = view.findViewById(R.id.media_view)

            adView.callToActionView = view.callToActionView
            adView.headlineView = view.headlineView
            adView.mediaView = mediaView

            view.run {
                storeView?.visibility = View.VISIBLE

            }
            val isStore: String
            // With a store name but no advertiser, storeView is registered as the SDK's store view
            // and shows the store name. With an advertiser, the same TextView is registered as the
            // advertiser view and shows the advertiser instead. With neither, the text is empty.
            if (!TextUtils.isEmpty(price) && TextUtils.isEmpty(store)) {
                adView.storeView = view.storeView
                isStore = price.toString()
            } else if (!TextUtils.isEmpty(store)) {
                adView.advertiserView = view.storeView
                isStore = store.toString()
            } else {
                isStore = ""
            }
            view.headlineView?.text = adHeadline
            view.callToActionView?.text = cta
            // A rating above DEFAULT_VALUE replaces the store line. For example, 4.5 hides the
            // store view and sets 4.5 on a bar with max 5. A null or zero rating shows the store
            // text and hides the bar.
            if (starRating != null && starRating > DEFAULT_VALUE) {
                view.storeView?.visibility = View.GONE
                view.starRatingView?.visibility = View.VISIBLE
                view.starRatingView?.max = 5
                view.starRatingView?.rating = starRating.toFloat()
                adView.starRatingView = view.starRatingView

            } else {
                view.storeView?.text = (isStore)
                view.storeView?.visibility = View.VISIBLE
                view.starRatingView?.visibility = View.GONE
            }
            run {
                if (icon != null) {
                    view.iconView?.visibility = View.VISIBLE
                    view.iconView?.setImageDrawable(icon.drawable)
                } else {
                    view.iconView?.visibility = View.GONE
                }
            }
            view.bodyView?.let {
                it.text = body
                adView.bodyView = view.bodyView
            }
            // Attached only after the asset views are registered on adView.
            nativeAd?.let { adView.setNativeAd(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun load(context: Context, listener: NativeLoadListener): NativeAdLoader {
        // Returns at once. The loaded ad is handed to GoogleNativeAdListener together with this
        // controller, the listener and the context.
        val nativeUnitId = adUnitId ?: return this
        AdLoader.Builder(context, nativeUnitId)
            .forNativeAd(GoogleNativeAdListener(this, listener, context))
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    listener?.let {
                        adError.message
                        it.onLoadFailed()
                    }
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build().loadAd(AdRequest.Builder().build())
        return this
    }

    companion object {
        /**
         * A star rating must be strictly greater than this to be shown.
         */
        const val DEFAULT_VALUE = 0
    }
}
