// Stand-in for the Pangle SDK's mediation banner ad; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.mediation.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionCallback;

public abstract class PAGMBannerAd extends PAGMBaseAd {

    public PAGBannerAdInteractionCallback pagBannerAdInteractionCallback;

    public abstract View getBannerView();

    public String responseIdentifier() {
        return null;
    }
}
