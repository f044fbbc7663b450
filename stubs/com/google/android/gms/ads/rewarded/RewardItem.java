// Stand-in for Google Mobile Ads' RewardItem; play-services-ads is not usable here (see README).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();
}
