// Stand-in for Google Mobile Ads' NativeAdOptions; play-services-ads is not usable here (see README).
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
