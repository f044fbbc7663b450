// Stand-in for the Pangle SDK's internal banner load listener; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.load.banner;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;

public interface BannerAdLoadListener {

    void onAdLoaded(PAGBannerAd ad);

    void onError(int code, String message);
}
