// Stand-in for AppLovin MAX's MaxNativeAdView; the served SDK cannot run under Robolectric here (see README).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        // The binder is ignored, so no layout is inflated.
        super(context);
    }
}
