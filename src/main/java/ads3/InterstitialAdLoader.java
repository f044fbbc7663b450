/*
 * Wraps an AppLovin MAX interstitial in a load-then-show flow. load builds a fresh
 * MaxInterstitialAd for the stored unit id, makes this object its listener and starts loading. A
 * successful load passes this loader to the stored InterstitialLoadListener, and a failed load
 * clears the ad and calls onLoadFailed. show then replaces the listener with one tied to the
 * caller's AdShowCallback, attaches a revenue listener and displays the ad. The ad field is the
 * shared state: load sets it, and a load failure or a display clears it, so each show needs a
 * successful load before it.
 */
package ads3;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.gson.internal.AppGlobals;

import revenue.AdRevenueListener;

import app.ads3.AdShowCallback;
import app.ads3.InterstitialAdSource;
import app.ads3.InterstitialLoadListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Two phases. load creates and loads the ad and reports to listener through this class. show
 * then swaps in a show-time listener and displays the ad.
 */
public final class InterstitialAdLoader implements InterstitialAdSource, MaxAdListener {
    public InterstitialLoadListener listener;
    public final String adUnitId;
    public MaxInterstitialAd ad;

    public InterstitialAdLoader(String id) {
        this.adUnitId = id;
    }

    @Override
    public final void show(Activity activity, AdShowCallback callback) {
        // With no unit id or no loaded ad, the callback is told the ad closed at once, so the
        // caller carries on as if it had been shown and dismissed.
        if (adUnitId == null || ad == null) {
            callback.onAdClosed();
        } else {
            // Replacing the listener moves all later events to this call's callback, so the
            // load-time handlers in this class stop receiving them.
            ad.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    if (ad instanceof MaxInterstitialAd) {
                        InterstitialAdLoader.this.ad = (MaxInterstitialAd) ad;
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    callback.onAdShown();
                    // Cleared on display so the same ad is not shown twice. Another load is
                    // needed before the next show.
                    InterstitialAdLoader.this.ad = null;
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    if (callback != null) {
                        callback.onError(error.getMessage());
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    if (callback != null) {
                        callback.onError(error.getMessage());
                    }
                }
            });
            ad.setRevenueListener(new AdRevenueListener(activity));
            ad.showAd();
        }
    }

    @Override
    public final InterstitialAdSource load(Activity activity, InterstitialLoadListener listener) {
        // checkNotNullParameter on a freshly built string cannot throw, but the next line throws
        // NullPointerException when AppGlobals.appConfiguration is null.
        Intrinsics.checkNotNullParameter(new StringBuilder("load data ").append(adUnitId).toString(), "message");
        Intrinsics.checkNotNull(AppGlobals.appConfiguration);
        this.listener = listener;
        // A null unit id creates no ad, and nothing here calls the listener back.
        if (adUnitId != null) {
            // Each load replaces any earlier ad reference with a new instance.
            ad = new MaxInterstitialAd(adUnitId, activity);
            ad.setListener(this);
            ad.loadAd();
        }
        return this;
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(new StringBuilder("Max ad loaded ").append(adUnitId).toString(), "message");
        Intrinsics.checkNotNull(AppGlobals.appConfiguration);
        if (listener != null) {
            // The loader itself, not the MaxAd, is handed back, and the caller later calls show on
            // it.
            listener.onLoaded(this);
        }
    }

    /**
     * Display-time events are handled by the listener that show installs, so the load-time
     * versions do nothing.
     */
    @Override
    public final void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public final void onAdHidden(MaxAd ad) {
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
    }

    @Override
    public final void onAdLoadFailed(String s, MaxError maxError) {
        // Dropped so a later show() closes immediately instead of showing.
        ad = null;
        if (listener != null) {
            maxError.getMessage();
            listener.onLoadFailed();
        }
        // The message is built after the listener has been told, so a null appConfiguration throws
        // only after onLoadFailed has run.
        Intrinsics.checkNotNullParameter(new StringBuilder("Max ad load fail ").append(adUnitId).append(" ").append(maxError.getMessage())
                .toString(), "message");
        Intrinsics.checkNotNull(AppGlobals.appConfiguration);
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError maxError) {

    }
}
