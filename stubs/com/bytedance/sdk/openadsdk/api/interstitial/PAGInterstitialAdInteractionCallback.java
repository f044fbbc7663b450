// Stand-in for Pangle's PAGInterstitialAdInteractionCallback; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public abstract class PAGInterstitialAdInteractionCallback implements PAGInterstitialAdInteractionListener {

    public void onAdShowFailed(PAGErrorModel error) {
    }
}
