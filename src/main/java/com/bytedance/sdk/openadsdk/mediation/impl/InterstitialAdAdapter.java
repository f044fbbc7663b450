package com.bytedance.sdk.openadsdk.mediation.impl;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGRequest;
import com.bytedance.sdk.openadsdk.api.factory.IADLoader;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.loader.AdFactory;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInterstitialAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInterstitialAdConfiguration;

import java.util.Map;

/**
 * 穿山甲SDK插屏广告组件
 * <p>
 * 提供interstitial广告加载显示接口，通过创建PAGInterstitialAd来实现
 */
public class InterstitialAdAdapter extends PAGMInterstitialAd {
    // config contains the Server Parameters and bid response for this ad request.
    // loadCallback to notify the publisher with the loading result
    private final PAGMInterstitialAdConfiguration configuration;
    private final PAGMAdLoadCallback<PAGMInterstitialAd> loadCallback;
    // pangle interstitial ad instance
    private PAGInterstitialAd interstitialAd;

    /**
     * Construct an interstitial ad loader
     *
     * @param configuration   PAGMInterstitialAdConfiguration object containing the Server Parameters
     *                        and bid response for this ad request.
     * @param loadCallback    PAGMAdLoadCallback to notify the publisher with the loading result
     */
    public InterstitialAdAdapter(PAGMInterstitialAdConfiguration configuration, PAGMAdLoadCallback<PAGMInterstitialAd> loadCallback) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
    }

    /**
     * Get the identifier of the ad's response
     *
     * @return the identifier of the ad's response
     */
    @Override
    public String responseIdentifier() {
        // Returns null when no ad has loaded, when the extra info map is null, or when
        // "request_id" is missing. A value that is not a String fails the cast, which is
        // swallowed.
        if (interstitialAd != null) {
            Map<String, Object> map = interstitialAd.getMediaExtraInfo();
            if (map != null) {
                try {
                    return (String)map.get("request_id");
                } catch (Throwable throwable) {
                }
            }
        }
        return null;
    }

    /**
     * Show ad for interstitial adapter interface implement
     *
     * @param context The context of the activity that will be used to show the ad.
     */
    @Override
    public void showAd(Activity context) {
        // interstitialAd is assigned only in the load success path, so loadAd must have succeeded
        // before showAd is called.
        interstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
            @Override
            public void onAdDismissed() {
                // Events are forwarded only while a mediation-layer callback is registered.
                if (pagInterstitialAdInteractionCallback != null) {
                    pagInterstitialAdInteractionCallback.onAdDismissed();
                }
            }

            @Override
            public void onAdShowed() {
                if (pagInterstitialAdInteractionCallback != null) {
                    pagInterstitialAdInteractionCallback.onAdShowed();
                }
            }

            @Override
            public void onAdClicked() {
                if (pagInterstitialAdInteractionCallback != null) {
                    pagInterstitialAdInteractionCallback.onAdClicked();
                }
            }
        });
        interstitialAd.show(context);
    }
    
    /**
     * Load ad for interstitial adapter interface implement
     */
    public void loadAd() {
        AdFactory adFactory = new AdFactory();
        IADLoader adLoader = (IADLoader)adFactory.createInterstitialAdLoader();
        // The slot ID comes from the "adn_slot_id" server parameter. The bid response goes into
        // the request as its ad string.
        String slotId = configuration.getServerParameters().getString("adn_slot_id");
        PAGInterstitialAdLoadListener interstitialAdLoaderListener = new PAGInterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                onLoaded((PAGInterstitialAd)ad);
            }

            public void onLoaded(PAGInterstitialAd ad) {
                // The ad is stored before onSuccess, so showing it from inside the success
                // callback works.
                interstitialAd = ad;
                loadCallback.onSuccess(InterstitialAdAdapter.this);
            }

            @Override
            public void onError(int code, String message) {
                // The loader's error code and message pass through unchanged.
                loadCallback.onFailure(new PAGErrorModel(code, message));
            }
        };
        // call interface to load ad
        PAGRequest request = new PAGInterstitialRequest();
        request.setAdString(configuration.getBidResponse());
        adLoader.loadAd(slotId, request, interstitialAdLoaderListener);
    }
}
