package com.bytedance.sdk.openadsdk.mediation.impl;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.factory.IADLoader;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.bytedance.sdk.openadsdk.loader.AdFactory;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAppOpenAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAppOpenAdConfiguration;

/**
 * 穿山甲SDK开屏广告适配组件
 * <p>
 * 通过创建PAGAppOpenAd来实现开屏广告的加载和展示，并把交互事件转发给聚合层回调。
 */
public class AppOpenAdAdapter extends PAGMAppOpenAd {
    // config contains the Server Parameters and bid response for this ad request.
    // loadCallback to notify the publisher with the loading result
    private final PAGMAppOpenAdConfiguration configuration;
    private final PAGMAdLoadCallback<PAGMAppOpenAd> loadCallback;
    // pangle appopen ad instance
    private PAGAppOpenAd openAd;

    /**
     * Construct an appopen ad loader
     *
     * @param configuration   PAGMAppOpenAdConfiguration object containing the Server Parameters
     *                        and bid response for this ad request.
     * @param loadCallback    PAGMAdLoadCallback to notify the publisher with the loading result
     */
    public AppOpenAdAdapter(PAGMAppOpenAdConfiguration configuration, PAGMAdLoadCallback<PAGMAppOpenAd> loadCallback) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
    }
    
    /**
     * Show ad for appopen adapter interface implement
     * 
     * @param context 用于展示广告的Activity
     */
    @Override
    public void showAd(Activity context) {
        // openAd is assigned only in the load success path, so loadAd must have succeeded before
        // showAd is called.
        openAd.setAdInteractionListener(new PAGAppOpenAdInteractionListener() {
            @Override
            public void onAdDismissed() {
                // The mediation-layer callback may be null, so each event is forwarded only when a
                // callback is registered.
                if (pagAppOpenAdInteractionCallback != null) {
                    pagAppOpenAdInteractionCallback.onAdDismissed();
                }
            }

            @Override
            public void onAdShowed() {
                if (pagAppOpenAdInteractionCallback != null) {
                    pagAppOpenAdInteractionCallback.onAdShowed();
                }
            }

            @Override
            public void onAdClicked() {
                if (pagAppOpenAdInteractionCallback != null) {
                    pagAppOpenAdInteractionCallback.onAdClicked();
                }
            }
        });
        openAd.show(context);
    }
    
    /**
     * Load ad for appopen adapter interface implement
     */
    public void loadAd() {
        AdFactory adFactory = new AdFactory();
        IADLoader adLoader = (IADLoader)adFactory.createOpenAdLoader();
        // The slot ID is read from the "adn_slot_id" server parameter. The bid response travels
        // with the request as its ad string.
        String slotId = configuration.getServerParameters().getString("adn_slot_id");
        PAGAppOpenRequest appOpenRequest = new PAGAppOpenRequest();
        appOpenRequest.setAdString(configuration.getBidResponse());
        adLoader.loadAd(slotId, appOpenRequest, new PAGAppOpenAdLoadListener() {
            @Override
            public void onAdLoaded(PAGAppOpenAd openAd) {
                onLoaded((PAGAppOpenAd)openAd);
            }

            public void onLoaded(PAGAppOpenAd openAd) {
                // The ad is stored before onSuccess, so a showAd call made from inside the success
                // callback already finds it.
                AppOpenAdAdapter.this.openAd = openAd;
                loadCallback.onSuccess(AppOpenAdAdapter.this);
            }

            @Override
            public void onError(int code, String message) {
                // The error code and message are handed to the mediation layer unchanged.
                loadCallback.onFailure(new PAGErrorModel(code, message));
            }
        });
    }
}
