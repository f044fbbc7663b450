// Stand-in for StartApp's (Start.io) StartAppAd; the StartApp SDK is not on Maven Central.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.model.AdPreferences;

/**
 * Every load is answered with no fill on the main looper; the ad is never ready.
 */
public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    /**
     * Empty here; the SDK turns its splash ad off.
     */
    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public boolean loadAd(AdPreferences preferences, AdEventListener listener) {
        Log.i("AdStandIn", "StartAppAd no fill");
        errorMessage = "No fill";
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
        return true;
    }

    public boolean isReady() {
        return false;
    }

    public boolean showAd(AdDisplayListener listener) {
        return false;
    }
}
