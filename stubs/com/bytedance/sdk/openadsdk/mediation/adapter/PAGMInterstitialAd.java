// Stand-in for the Pangle SDK's mediation interstitial ad; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.mediation.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionCallback;

public abstract class PAGMInterstitialAd extends PAGMBaseAd {

    public PAGInterstitialAdInteractionCallback pagInterstitialAdInteractionCallback;

    public abstract void showAd(Activity activity);

    public String responseIdentifier() {
        return null;
    }
}
