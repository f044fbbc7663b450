// Stand-in for Pangle's PAGInterstitialAd; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.api.PAGBaseAd;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.load.interstitial.InterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.mediation.ad.wrapper.InterstitialAdWrapper;

public abstract class PAGInterstitialAd extends PAGBaseAd {

    /**
     * Hands the load to the mediation layer for the slot; the listener hears its answer on the
     * main looper.
     */
    public static void loadAd(String slotId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        AdSlot slot = new AdSlot.Builder().setCodeId(slotId).build();
        new InterstitialAdWrapper(SdkContext.getInstance().getContext(), slot, new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                listener.onAdLoaded(ad);
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    public abstract void show(Activity activity);

    public abstract void setAdInteractionCallback(PAGInterstitialAdInteractionCallback callback);

    public abstract void setAdInteractionListener(PAGInterstitialAdInteractionListener listener);
}
