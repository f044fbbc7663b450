/*
 * Loads a rewarded ad through the mediation adapter registered for the request's network name and
 * reports the result as a BiddingResult. loadAd resolves the adapter via AdapterInitManager,
 * builds a PAGMRewardAdConfiguration from the request and the SdkContext privacy settings, and
 * starts the adapter's load with an anonymous callback. Every outcome, including an unregistered
 * network, is handed to the inherited postResult, which handles reporting and thread handoff.
 */
package com.bytedance.sdk.openadsdk.mediation.loader;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMRewardAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMRewardAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.callback.AdResultCallback;
import com.bytedance.sdk.openadsdk.mediation.request.AdLoadConfig;
import com.bytedance.sdk.openadsdk.mediation.request.AdRequestBuilder;
import com.bytedance.sdk.openadsdk.mediation.request.BiddingResult;
import com.bytedance.sdk.openadsdk.mediation.init.AdapterInitManager;
import com.bytedance.sdk.openadsdk.mediation.error.AdErrorCodes;

public class RewardAdLoader extends BaseAdLoader<PAGMRewardAdConfiguration> {

    /**
     * Builds what the adapter needs to load. The bid response is null when there is no bid info.
     * Server params are parsed from JSON, and a parse failure gives null extras. Slot extras are
     * looked up under this adapter's class name. The privacy flags are read from SdkContext when
     * this runs.
     */
    public PAGMRewardAdConfiguration createConfiguration(
            PAGMAdapter adapter,
            AdRequestBuilder requestBuilder) {
        return new PAGMRewardAdConfiguration(
                requestBuilder.getContext(),
                requestBuilder.getBidInfo() != null ? requestBuilder.getBidInfo().getBidResponse() : null,
                parseExtras(requestBuilder.getNetworkConfig().getServerParams()),
                getAdapterExtras(adapter, requestBuilder.getAdSlot()),
                SdkContext.getInstance().getChildDirected(),
                SdkContext.getInstance().getGdprConsent(),
                SdkContext.getInstance().getDoNotSell());
    }

    @Override
    public void loadAd(
            AdRequestBuilder requestBuilder,
            AdResultCallback<BiddingResult> callback
    ) {
        // Finds the adapter by network name. Both a missing entry and an entry without an adapter
        // stop the load.
        AdLoadConfig config = AdapterInitManager.getInstance().getAdapters().get(requestBuilder.getNetworkConfig().getAdnName());
        if (config == null || config.getAdapter() == null) {
            // Fails with error 72001 from AdErrorCodes via postResult, so the caller hears back
            // through onFailure. The raw price is still recorded.
            postResult(callback,false,new BiddingResult(requestBuilder.getAdSlot(), requestBuilder.getNetworkConfig())
                    .setRawPrice(requestBuilder.getRawPrice())
                    .setError(AdErrorCodes.buildError(72001)));
            return;
        }
        PAGMAdapter adapter = config.getAdapter();
        adapter.loadRewardAd(
                createConfiguration(adapter, requestBuilder),
                new PAGMAdLoadCallback<PAGMRewardAd>() {
                    @Override
                    public void onSuccess(PAGMRewardAd ad) {
                        // The loaded ad, the raw price and the request's bid info as the ad model
                        // go into the success result.
                        BiddingResult result = new BiddingResult(requestBuilder.getAdSlot(), requestBuilder.getNetworkConfig())
                                .setAd(ad)
                                .setRawPrice(requestBuilder.getRawPrice())
                                .setAdModel(requestBuilder.getBidInfo());
                        postResult(callback,true, result);
                    }

                    @Override
                    public void onFailure(PAGErrorModel error) {
                        // The failure result keeps the adapter's error and the raw price but has
                        // no ad.
                        BiddingResult result = new BiddingResult(requestBuilder.getAdSlot(), requestBuilder.getNetworkConfig())
                                .setRawPrice(requestBuilder.getRawPrice())
                                .setError(error);
                        postResult(callback,false, result);
                    }
                }

        );
    }
}
