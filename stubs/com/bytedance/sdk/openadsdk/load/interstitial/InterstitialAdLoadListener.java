// Stand-in for the Pangle SDK's internal interstitial load listener; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.load.interstitial;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;

public interface InterstitialAdLoadListener {

    void onAdLoaded(PAGInterstitialAd ad);

    void onError(int code, String message);
}
