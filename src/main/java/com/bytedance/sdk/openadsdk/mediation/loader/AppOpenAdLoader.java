/*
 * Loads an app-open ad through the mediation adapter registered for the request's network name,
 * and turns the outcome into a BiddingResult. loadAd looks the adapter up in AdapterInitManager,
 * builds a PAGMAppOpenAdConfiguration from the request and the SdkContext privacy flags, and hands
 * it to the adapter with an anonymous PAGMAdLoadCallback. Every outcome, including a missing
 * adapter, leaves through the inherited postResult, so reporting and the thread handoff are
 * handled in BaseAdLoader.
 */
package com.bytedance.sdk.openadsdk.mediation.loader;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAppOpenAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAppOpenAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.callback.AdResultCallback;
import com.bytedance.sdk.openadsdk.mediation.request.AdLoadConfig;
import com.bytedance.sdk.openadsdk.mediation.request.AdRequestBuilder;
import com.bytedance.sdk.openadsdk.mediation.request.BiddingResult;
import com.bytedance.sdk.openadsdk.mediation.init.AdapterInitManager;
import com.bytedance.sdk.openadsdk.mediation.error.AdErrorCodes;

public class AppOpenAdLoader extends BaseAdLoader<PAGMAppOpenAdConfiguration> {

    /**
     * Builds the configuration the adapter receives. The bid response is null when the request has
     * no bid info. Server params are parsed from JSON by parseExtras, which gives null if the JSON
     * is malformed. Per-adapter extras come from the ad slot, keyed by this adapter's class name.
     * The child-directed, GDPR and do-not-sell values are read from SdkContext when this method is
     * called.
     */
    public PAGMAppOpenAdConfiguration createConfiguration(
            PAGMAdapter adapter,
            AdRequestBuilder requestBuilder) {
        return new PAGMAppOpenAdConfiguration(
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
        // The adapter map is keyed by network name, so an unknown name gives null here.
        AdLoadConfig config = AdapterInitManager.getInstance().getAdapters().get(requestBuilder.getNetworkConfig().getAdnName());
        // Either no entry or an entry without an adapter means no load can be attempted.
        if (config == null || config.getAdapter() == null) {
            // Fails through postResult instead of throwing, so the caller still gets onFailure.
            // The result keeps the request's raw price and carries error 72001 built by
            // AdErrorCodes.
            postResult(callback,false, new BiddingResult(requestBuilder.getAdSlot(), requestBuilder.getNetworkConfig())
                    .setRawPrice(requestBuilder.getRawPrice())
                    .setError(AdErrorCodes.buildError(72001)));
            return;
        }
        PAGMAdapter adapter = config.getAdapter();
        adapter.loadAppOpenAd(
                createConfiguration(adapter, requestBuilder),
                new PAGMAdLoadCallback<PAGMAppOpenAd>() {
                    @Override
                    public void onSuccess(PAGMAppOpenAd ad) {
                        // Only the success path attaches the loaded ad and the request's bid info
                        // as the ad model. Both paths set the raw price from the request.
                        BiddingResult result = new BiddingResult(requestBuilder.getAdSlot(), requestBuilder.getNetworkConfig())
                                .setAd(ad)
                                .setRawPrice(requestBuilder.getRawPrice())
                                .setAdModel(requestBuilder.getBidInfo());
                        postResult(callback,true, result);
                    }

                    @Override
                    public void onFailure(PAGErrorModel error) {
                        BiddingResult result = new BiddingResult(requestBuilder.getAdSlot(), requestBuilder.getNetworkConfig())
                                .setRawPrice(requestBuilder.getRawPrice())
                                .setError(error);
                        postResult(callback,false, result);
                    }
                }

        );
    }
}
