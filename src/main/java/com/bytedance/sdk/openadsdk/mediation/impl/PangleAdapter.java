/*
 * Bridges the mediation layer's PAGMAdapter contract to the Pangle SDK. Each load method builds a
 * format-specific adapter from the given configuration and callback, then starts its load at once.
 * The outcome arrives later through that callback instead of as a return value. Initialization
 * reports success right away without doing any work. The version methods either read the SDK
 * holder or return a fixed string. The class holds no fields, and each load call creates a fresh
 * adapter instance.
 */
package com.bytedance.sdk.openadsdk.mediation.impl;

import com.bytedance.sdk.openadsdk.holder.SdkHolder;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAppOpenAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAppOpenAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMBannerAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMBannerAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInitConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInitializationCompleteCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInterstitialAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInterstitialAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMRewardAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMRewardAdConfiguration;

/**
 * 聚合中间层穿山甲SDK适配器实现
 */
public class PangleAdapter extends PAGMAdapter {

    
    /**
     * 获得SDK版本号
     * 
     * @return 返回版本号，SDK实例不存在时返回空字符串
     */
    @Override
    public String getSDKVersionInfo() {
        // getInstance is called twice. If no SDK instance exists, an empty string is returned
        // instead of a version.
        return SdkHolder.getInstance() != null ? SdkHolder.getInstance().getSDKVersion() : "";
    }

    /**
     * 获得聚合中间层版本号
     * 
     * @return 中间层版本号
     */
    @Override
    public String getAdapterVersion() {
        // This is a constant, so it does not follow the SDK version reported above.
        return "1.0.0";
    }

    /**
     * 执行初始化，直接通知初始化成功
     */
    @Override
    public void initialize(PAGMInitConfiguration initConfiguration, PAGMInitializationCompleteCallback initCompleteCallback) {
        // The configuration is ignored. The callback runs synchronously on the caller's thread, so
        // it must be non-null.
        initCompleteCallback.onInitializationSucceeded();
    }
    
    /**
     * 加载开屏广告组件
     * 
     * @param appOpenAdConfiguration 开屏广告容器，包含有广告加载相关参数
     * @param appOpenAdLoadCallback  开屏广告加载回调
     */
    @Override
    public void loadAppOpenAd(PAGMAppOpenAdConfiguration appOpenAdConfiguration, PAGMAdLoadCallback<PAGMAppOpenAd> appOpenAdLoadCallback) {
        // The new adapter is not stored here. The anonymous load listener it passes to the loader
        // refers back to it, and on success the adapter itself is handed to the callback.
        new AppOpenAdAdapter(appOpenAdConfiguration, appOpenAdLoadCallback).loadAd();
    }
    
    /**
     * 加载Banner广告组件
     * 
     * @param bannerAdConfiguration  banner广告容器，包含有广告加载相关参数
     * @param bannerAdLoadCallback   banner广告加载回调
     */
    @Override
    public void loadBannerAd(PAGMBannerAdConfiguration bannerAdConfiguration, PAGMAdLoadCallback<PAGMBannerAd> bannerAdLoadCallback) {
        // The banner adapter creates its FrameLayout container inside loadAd, before the result is
        // known. The loaded banner view is added to that container on success.
        new BannerAdAdapter(bannerAdConfiguration, bannerAdLoadCallback).loadAd();
    }
    
    /**
     * 加载插屏广告组件
     * 
     * @param interstitialAdConfiguration    插屏广告容器，包含有广告加载相关参数
     * @param interstitialAdLoadCallback     插屏广告加载回调
     */
    @Override
    public void loadInterstitialAd(PAGMInterstitialAdConfiguration interstitialAdConfiguration, PAGMAdLoadCallback<PAGMInterstitialAd> interstitialAdLoadCallback) {
        // The interstitial adapter follows the same construct-then-load pattern, keeping the
        // loaded ad for a later showAd call.
        new InterstitialAdAdapter(interstitialAdConfiguration, interstitialAdLoadCallback).loadAd();
    }
    
    /**
     * 加载激励广告组件
     * 
     * @param rewardAdConfiguration  激励广告容器，包含有广告加载相关参数
     * @param rewardAdLoadCallback   激励广告加载回调
     */
    @Override
    public void loadRewardAd(PAGMRewardAdConfiguration rewardAdConfiguration, PAGMAdLoadCallback<PAGMRewardAd> rewardAdLoadCallback) {
        // The reward format is started in the same way: construct the adapter, then call loadAd
        // immediately.
        new RewardAdAdapter(rewardAdConfiguration, rewardAdLoadCallback).loadAd();
    }
}
