package com.bytedance.sdk.openadsdk.mediation.impl;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.PAGRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.factory.IADLoader;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.loader.AdFactory;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMBannerAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMBannerAdConfiguration;

import java.util.Map;

/**
 * 穿山甲SDK加载Banner广告组件
 * <p>
 * 提供banner广告加载显示接口，通过创建PAGBannerAd来实现
 */
public class BannerAdAdapter extends PAGMBannerAd implements PAGBannerAdInteractionListener {
    // config contains the Server Parameters, ad size, and bid response for this ad request.
    // loadCallback to notify the publisher with the loading result
    private final PAGMBannerAdConfiguration configuration;
    private final PAGMAdLoadCallback<PAGMBannerAd> loadCallback;
    // pangle banner ad instance and its container
    private PAGBannerAd bannerAd;
    private FrameLayout container;

    /**
     * Construct an banner ad loader
     *
     * @param configuration   PAGMBannerAdConfiguration object containing the Server Parameters, ad size,
     *                        and bid response for this ad request.
     * @param loadCallback    PAGMAdLoadCallback to notify the publisher with the loading result
     */
    public BannerAdAdapter(PAGMBannerAdConfiguration configuration, PAGMAdLoadCallback<PAGMBannerAd> loadCallback) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
    }

    /**
     * Get the banner view to show banner ads
     *
     * @return  View the container to which the loaded banner view is added
     */
    @Override
    public View getBannerView() {
        // This is the container created in loadAd. It is null before loadAd runs and has no child
        // until the banner loads.
        return container;
    }

    /**
     * Triggered when the banner ad is clicked.
     */
    @Override
    public void onAdClicked() {
        if (pagBannerAdInteractionCallback != null) {
            pagBannerAdInteractionCallback.onAdClicked();
        }
    }

    /**
     * Triggered when the banner ad is closed.
     */
    @Override
    public void onAdDismissed() {
        if (pagBannerAdInteractionCallback != null) {
            pagBannerAdInteractionCallback.onAdDismissed();
        }
    }

    /**
     * Triggered when a banner ad is shown.
     */
    @Override
    public void onAdShowed() {
        if (pagBannerAdInteractionCallback != null) {
            pagBannerAdInteractionCallback.onAdShowed();
        }
    }

    /**
     * Get the identifier of the ad's response
     *
     * @return the identifier of the ad's response
     */
    @Override
    public String responseIdentifier() {
        // Returns null when no banner has loaded, when the extra info map is null, or when
        // "request_id" is missing. A value that is not a String makes the cast fail, which is
        // swallowed and also yields null.
        if (bannerAd != null) {
            Map<String, Object> map = bannerAd.getMediaExtraInfo();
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
     * Load ad for banner adapter interface implement
     */
    public void loadAd() {
        AdFactory adFactory = new AdFactory();
        IADLoader adLoader = (IADLoader)adFactory.createBannerAdLoader();
        String slotId = configuration.getServerParameters().getString("adn_slot_id");
        // The container exists before loading starts, so getBannerView can return the same view
        // before and after the banner arrives.
        container = new FrameLayout(configuration.getContext());
        final PAGBannerSize sourceSize = configuration.getPagBannerSize();
        PAGBannerAdLoadListener listener = new PAGBannerAdLoadListener() {
            @Override
            public void onAdLoaded(PAGBannerAd bannerAd) {
                onLoaded((PAGBannerAd)bannerAd);
            }

            public void onLoaded(PAGBannerAd bannerAd) {
                BannerAdAdapter.this.bannerAd = bannerAd;
                // This adapter itself is the interaction listener. It is attached before onSuccess
                // so that no event after success is lost.
                bannerAd.setAdInteractionListener(BannerAdAdapter.this);
                container.addView(bannerAd.getBannerView());
                loadCallback.onSuccess(BannerAdAdapter.this);
            }

            @Override
            public void onError(int code, String message) {
                loadCallback.onFailure(new PAGErrorModel(code, message));
            }
        };
        // invoke pangle banner loading interface
        PAGBannerSize size = new PAGBannerSize(sourceSize.getWidth(), sourceSize.getHeight());
        PAGRequest request = new PAGBannerRequest(size);
        request.setAdString(configuration.getBidResponse());
        adLoader.loadAd(slotId, request, listener);
    }
}
