// Stand-in for AppLovin MAX's MaxAd; the served SDK cannot run under Robolectric here (see README).
package com.applovin.mediation;

/**
 * No members here; the SDK's MaxAd reports ad unit, network and revenue.
 */
public interface MaxAd {
}
