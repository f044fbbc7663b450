// Stand-in for AppLovin MAX's MaxAdRevenueListener; the served SDK cannot run under Robolectric here (see README).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
