// Stand-in for StartApp's (Start.io) StartAppSDK; the StartApp SDK is not on Maven Central.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        Log.i("AdStandIn", "StartAppSDK initialized");
    }

    /**
     * Consent is dropped here; the SDK records it.
     */
    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }

    public static void setTestAdsEnabled(boolean enabled) {
    }
}
