// Stand-in for AppLovin's AppLovinSdkSettings; the served SDK cannot run under Robolectric here (see README).
package com.applovin.sdk;

import java.util.List;

public class AppLovinSdkSettings {
    /**
     * Ignored here; no test device is registered.
     */
    public void setTestDeviceAdvertisingIds(List<String> advertisingIds) {
    }
}
