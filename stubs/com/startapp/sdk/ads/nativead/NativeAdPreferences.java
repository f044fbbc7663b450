// Stand-in for StartApp's (Start.io) NativeAdPreferences; the StartApp SDK is not on Maven Central.
package com.startapp.sdk.ads.nativead;

import com.startapp.sdk.adsbase.model.AdPreferences;

/**
 * Setters drop their values here; the SDK keeps them.
 */
public class NativeAdPreferences extends AdPreferences {
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        return this;
    }
}
