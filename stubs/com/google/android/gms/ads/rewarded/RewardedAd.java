// Stand-in for Google Mobile Ads' RewardedAd; play-services-ads is not usable here (see README).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Every load is answered with no fill on the main looper, so no instance is ever handed out.
 */
public abstract class RewardedAd {
    /**
     * Context and request are ignored here, and the unit id only reaches the log; the SDK loads an
     * ad for that unit id.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        Log.i("AdStandIn", "RewardedAd no fill " + adUnitId);
        // Code 3 is the SDK's "no fill".
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
    }

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
