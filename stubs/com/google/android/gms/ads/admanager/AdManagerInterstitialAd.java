// Stand-in for Google Mobile Ads' AdManagerInterstitialAd; play-services-ads is not usable here (see README).
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Every load is answered with no fill on the main looper, so no instance is ever handed out.
 */
public abstract class AdManagerInterstitialAd {
    /**
     * Context and request are ignored here; the SDK sends the request for the unit id.
     */
    public static void load(Context context, String adUnitId, AdManagerAdRequest request, AdManagerInterstitialAdLoadCallback callback) {
        Log.i("AdStandIn", "AdManagerInterstitialAd no fill " + adUnitId);
        // Code 3 is the SDK's "no fill".
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
    }

    public abstract void show(Activity activity);

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
