// Stand-in for StartApp's (Start.io) AdPreferences; the StartApp SDK is not on Maven Central.
package com.startapp.sdk.adsbase.model;

public class AdPreferences {
    /**
     * Ignored here; the SDK sets test mode.
     */
    public AdPreferences setTestMode(boolean testMode) {
        return this;
    }
}
