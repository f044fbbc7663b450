/*
 * Loads and renders one AppLovin MAX native ad. load creates a new MaxNativeAdLoader, whose
 * listener stores the loaded MaxAd and then reports to the caller's NativeLoadListener. bindView
 * inflates a MaxNativeAdView from a fixed binder, makes it the only child of the given view,
 * attaches a revenue listener to the loader and renders the stored ad. bindView does nothing until
 * a load has succeeded, because it needs both the loader and the ad fields.
 */
package ads3;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.google.gson.internal.AppGlobals;

import revenue.AdRevenueListener;

import app.ads3.NativeLoadListener;

import kotlin.jvm.internal.Intrinsics;

import mini.moon.ads.NativeAdView;
import mini.moon.ads.R;

/**
 * load loads a single native ad, and bindView renders the last loaded ad into a given
 * view.
 */
public final class NativeAdLoader implements app.ads3.NativeAdLoader {
    public MaxNativeAdLoader loader;
    public MaxAd ad;
    public final String adUnitId;

    public NativeAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public final void bindView(NativeAdView view) {
        // Before any successful load, ad is null and the target view is left as it was.
        if (ad != null) {
            if (ad != null && loader != null) {
                MaxNativeAdView adView = null;
                // The binder maps each ad asset to a view id inside R.layout.max_native_ad_view,
                // so that layout must keep these ids.
                MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_native_ad_view)
                        .setTitleTextViewId(R.id.primary)
                        .setBodyTextViewId(R.id.body)
                        .setAdvertiserTextViewId(R.id.secondary)
                        .setIconImageViewId(R.id.icon)
                        .setMediaContentViewGroupId(R.id.media_view)
                        .setCallToActionButtonId(R.id.cta)
                        .build();
                adView = new MaxNativeAdView(binder, view.getContext());
                // Earlier children are removed so that repeated binds do not stack ad views.
                view.removeAllViews();
                view.addView(adView);
                // The revenue listener is set on the loader, and each bind replaces the previous
                // one.
                loader.setRevenueListener(new AdRevenueListener(view.getContext()));
                loader.render(adView, ad);
            }
        }
    }

    @Override
    public final app.ads3.NativeAdLoader load(Context context, NativeLoadListener callback) {
        Intrinsics.checkNotNullParameter(new StringBuilder("Native load data ").append(adUnitId).toString(), "message");
        Intrinsics.checkNotNull(AppGlobals.appConfiguration);
        // Every load creates a new loader, while ad keeps the previous load's value until this
        // load succeeds.
        loader = new MaxNativeAdLoader(adUnitId, context);
        loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView adView, MaxAd ad) {
                super.onNativeAdLoaded(adView, ad);
                // The ad is stored before the callback is told, so a bindView made from
                // onLoaded can render right away.
                NativeAdLoader.this.ad = ad;
                // The callback runs synchronously inside the SDK's listener.
                callback.onLoaded(NativeAdLoader.this);
                Intrinsics.checkNotNullParameter("Native Max ad loaded " + adUnitId, "message");
                Intrinsics.checkNotNull(AppGlobals.appConfiguration);
            }

            @Override
            public void onNativeAdLoadFailed(String s, MaxError maxError) {
                super.onNativeAdLoadFailed(s, maxError);
                maxError.getMessage();
                // A failure is also reported through onLoadFailed, and the ad field is not updated.
                callback.onLoadFailed();
                Intrinsics.checkNotNullParameter("Native Max ad fail " + adUnitId, "message");
                Intrinsics.checkNotNull(AppGlobals.appConfiguration);
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                super.onNativeAdClicked(ad);

            }
        });
        // Loading is asynchronous, so this returns before either listener method runs.
        loader.loadAd();
        return this;
    }
}
