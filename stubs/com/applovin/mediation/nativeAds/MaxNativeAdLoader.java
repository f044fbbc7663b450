// Stand-in for AppLovin MAX's MaxNativeAdLoader; the served SDK cannot run under Robolectric here (see README).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * Every load is answered with no fill on the main looper.
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        Log.i("AdStandIn", "MaxNativeAdLoader no fill " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNativeAdLoadFailed(adUnitId, () -> "No fill");
        });
    }

    /**
     * Never renders and always reports failure; the SDK fills the view with the ad's assets.
     */
    public boolean render(MaxNativeAdView adView, MaxAd ad) {
        return false;
    }
}
