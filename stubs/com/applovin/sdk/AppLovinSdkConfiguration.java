// Stand-in for AppLovin's AppLovinSdkConfiguration; the served SDK cannot run under Robolectric here (see README).
package com.applovin.sdk;

/**
 * No members here; the SDK's configuration reports the country code.
 */
public interface AppLovinSdkConfiguration {
}
