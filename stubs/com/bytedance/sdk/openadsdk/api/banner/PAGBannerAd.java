// Stand-in for Pangle's PAGBannerAd; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.PAGBaseAd;

public abstract class PAGBannerAd extends PAGBaseAd {

    public abstract View getBannerView();

    public abstract void setAdInteractionCallback(PAGBannerAdInteractionCallback callback);

    public abstract void setAdInteractionListener(PAGBannerAdInteractionListener listener);

    public abstract void destroy();
}
