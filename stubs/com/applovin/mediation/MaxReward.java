// Stand-in for AppLovin MAX's MaxReward; the served SDK cannot run under Robolectric here (see README).
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
