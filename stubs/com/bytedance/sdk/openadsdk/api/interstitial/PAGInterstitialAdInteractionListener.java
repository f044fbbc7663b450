// Stand-in for Pangle's PAGInterstitialAdInteractionListener; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {

    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
