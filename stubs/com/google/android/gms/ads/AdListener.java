// Stand-in for Google Mobile Ads' AdListener; play-services-ads is not usable here (see README).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
