// Stand-in for the Pangle SDK's mediation adapter base (PAGM adapter contract); the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.mediation.adapter;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.mediation.adapter.rtb.PAGMRtbCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.rtb.PAGMRtbConfiguration;
import com.bytedance.sdk.openadsdk.mediation.error.AdErrorCodes;

/**
 * An adn's adapter, made by reflection through a public no-arg constructor. A format or bidding
 * token the adapter does not override answers failure 72003.
 */
public abstract class PAGMAdapter {

    public abstract String getSDKVersionInfo();

    public abstract String getAdapterVersion();

    public abstract void initialize(PAGMInitConfiguration configuration, PAGMInitializationCompleteCallback callback);

    public void getBiddingToken(PAGMRtbConfiguration configuration, PAGMRtbCallback callback) {
        callback.onFailure(AdErrorCodes.buildError(72003));
    }

    public void loadAppOpenAd(PAGMAppOpenAdConfiguration configuration, PAGMAdLoadCallback<PAGMAppOpenAd> callback) {
        callback.onFailure(AdErrorCodes.buildError(72003));
    }

    public void loadBannerAd(PAGMBannerAdConfiguration configuration, PAGMAdLoadCallback<PAGMBannerAd> callback) {
        callback.onFailure(AdErrorCodes.buildError(72003));
    }

    public void loadInterstitialAd(PAGMInterstitialAdConfiguration configuration, PAGMAdLoadCallback<PAGMInterstitialAd> callback) {
        callback.onFailure(AdErrorCodes.buildError(72003));
    }

    public void loadRewardAd(PAGMRewardAdConfiguration configuration, PAGMAdLoadCallback<PAGMRewardAd> callback) {
        callback.onFailure(AdErrorCodes.buildError(72003));
    }
}
