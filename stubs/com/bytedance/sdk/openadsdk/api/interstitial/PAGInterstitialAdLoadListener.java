// Stand-in for Pangle's PAGInterstitialAdLoadListener; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

public interface PAGInterstitialAdLoadListener extends PAGLoadListener<PAGInterstitialAd> {
}
