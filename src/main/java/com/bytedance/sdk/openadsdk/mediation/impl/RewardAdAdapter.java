/*
 * Adapts a Pangle rewarded ad to the mediation layer. loadAd builds a rewarded request from the
 * configuration's slot ID and bid response, loads it through a loader from AdFactory, keeps the ad
 * on success and reports to loadCallback either way. showAd then attaches a listener that relays
 * each interaction to pagRewardedAdInteractionCallback and shows the ad on the given activity.
 */
package com.bytedance.sdk.openadsdk.mediation.impl;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.factory.IADLoader;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.bytedance.sdk.openadsdk.loader.AdFactory;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMRewardAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMRewardAdConfiguration;

/**
 * Pangle rewarded ad for the mediation layer: loads a PAGRewardedAd and forwards its events,
 * reward outcomes included, to the mediation-layer callback.
 */
public class RewardAdAdapter extends PAGMRewardAd {
    // config contains the Server Parameters and bid response for this ad request.
    // loadCallback to notify the publisher with the loading result
    private final PAGMRewardAdConfiguration configuration;
    private final PAGMAdLoadCallback<PAGMRewardAd> loadCallback;
    // pangle rewarded ad instance
    private PAGRewardedAd rewardedAd;

    /**
     * Stores the configuration and callback only; nothing is requested until loadAd is called.
     */
    public RewardAdAdapter(PAGMRewardAdConfiguration configuration, PAGMAdLoadCallback<PAGMRewardAd> loadCallback) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
    }

    /**
     * Show ad for rewarded adapter interface implement
     *
     * @param context The activity that shows the ad.
     */
    @Override
    public void showAd(Activity context) {
        // rewardedAd is assigned only in the load success path, so loadAd must have succeeded
        // before showAd is called.
        rewardedAd.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
            @Override
            public void onAdShowed() {
                // The interaction callback may be unset; each event is then dropped instead of
                // forwarded, and the same check guards every relay below.
                if (pagRewardedAdInteractionCallback != null) {
                    pagRewardedAdInteractionCallback.onAdShowed();
                }
            }

            @Override
            public void onAdClicked() {
                if (pagRewardedAdInteractionCallback != null) {
                    pagRewardedAdInteractionCallback.onAdClicked();
                }
            }

            @Override
            public void onAdDismissed() {
                if (pagRewardedAdInteractionCallback != null) {
                    pagRewardedAdInteractionCallback.onAdDismissed();
                }
            }

            @Override
            public void onUserEarnedReward(PAGRewardItem item) {
                if (pagRewardedAdInteractionCallback != null) {
                    pagRewardedAdInteractionCallback.onUserEarnedReward(item);
                }
            }

            @Override
            public void onUserEarnedRewardFail(int code, String message) {
                if (pagRewardedAdInteractionCallback != null) {
                    // The reward failure's code and message are wrapped into a PAGErrorModel, the
                    // type the mediation callback expects.
                    pagRewardedAdInteractionCallback.onUserEarnedRewardFail(new PAGErrorModel(code, message));
                }
            }
        });
        // The listener is attached first, so events raised by the show reach it.
        rewardedAd.show(context);
    }

    /**
     * Load ad for rewarded adapter interface implement
     */
    public void loadAd() {
        // Each call creates a fresh loader, so repeated loadAd calls do not share one.
        IADLoader adLoader = new AdFactory().createRewardAdLoader();
        // The slot ID comes from the "adn_slot_id" server parameter. The bid response goes into
        // the request as its ad string.
        String slotId = configuration.getServerParameters().getString("adn_slot_id");
        PAGRewardedRequest request = new PAGRewardedRequest();
        request.setAdString(configuration.getBidResponse());
        adLoader.loadAd(slotId, request, new PAGRewardedAdLoadListener() {
            @Override
            public void onAdLoaded(PAGRewardedAd ad) {
                // The ad is stored before onSuccess, so showing it from inside the success
                // callback works.
                rewardedAd = ad;
                // The adapter itself is handed back as the loaded ad, so the caller later calls
                // showAd on this object.
                loadCallback.onSuccess(RewardAdAdapter.this);
            }

            @Override
            public void onError(int code, String message) {
                // Pangle's code and message are passed on unchanged.
                loadCallback.onFailure(new PAGErrorModel(code, message));
            }
        });
    }
}
