// Stand-in for AppLovin's AppLovinSdk; the served SDK cannot run under Robolectric here (see README).
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * One instance for the app; initialisation completes at once and is reported on the main looper.
 */
public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        Log.i("AdStandIn", "AppLovinSdk initialized");
        // Reports success on the next main-looper turn with an empty configuration and no network
        // setup.
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration() {
        }));
    }

    /**
     * Ignored here.
     */
    public void setMediationProvider(String mediationProvider) {
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }
}
