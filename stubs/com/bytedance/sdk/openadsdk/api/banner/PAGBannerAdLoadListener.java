// Stand-in for Pangle's PAGBannerAdLoadListener; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.banner;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

public interface PAGBannerAdLoadListener extends PAGLoadListener<PAGBannerAd> {
}
