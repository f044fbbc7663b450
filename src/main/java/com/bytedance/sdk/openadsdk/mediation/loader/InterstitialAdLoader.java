/*
 * Loads an interstitial ad through the mediation adapter registered for the request's network name
 * and reports the outcome as a BiddingResult. loadAd takes the adapter from AdapterInitManager,
 * builds a PAGMInterstitialAdConfiguration from the request and SdkContext, and gives it to the
 * adapter together with an anonymous load callback. All three outcomes (missing adapter, success
 * and failure) are delivered through the inherited postResult.
 */
package com.bytedance.sdk.openadsdk.mediation.loader;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInterstitialAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInterstitialAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.callback.AdResultCallback;
import com.bytedance.sdk.openadsdk.mediation.request.AdLoadConfig;
import com.bytedance.sdk.openadsdk.mediation.request.AdRequestBuilder;
import com.bytedance.sdk.openadsdk.mediation.request.BiddingResult;
import com.bytedance.sdk.openadsdk.mediation.init.AdapterInitManager;
import com.bytedance.sdk.openadsdk.mediation.error.AdErrorCodes;

public class InterstitialAdLoader extends BaseAdLoader<PAGMInterstitialAdConfiguration> {

    /**
     * Collects the bid response (null without bid info), the parsed server params (null if they
     * are malformed JSON), and the slot's extras for this adapter class. It also reads the current
     * child-directed, GDPR and do-not-sell settings from SdkContext.
     */
    public PAGMInterstitialAdConfiguration createConfiguration(
            PAGMAdapter adapter,
            AdRequestBuilder requestBuilder) {
        return new PAGMInterstitialAdConfiguration(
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
        // The network name from the request selects the adapter. An unregistered name gives a null
        // config.
        AdLoadConfig config = AdapterInitManager.getInstance().getAdapters().get(requestBuilder.getNetworkConfig().getAdnName());
        if (config == null || config.getAdapter() == null) {
            // Reports error 72001 from AdErrorCodes through the normal failure path instead of
            // throwing. The raw price is kept on the result.
            postResult(callback,false,new BiddingResult(requestBuilder.getAdSlot(), requestBuilder.getNetworkConfig())
                    .setRawPrice(requestBuilder.getRawPrice())
                    .setError(AdErrorCodes.buildError(72001)));
            return;
        }
        PAGMAdapter adapter = config.getAdapter();
        // Control returns here right away. The result arrives later through the callback, on the
        // adapter's timing.
        adapter.loadInterstitialAd(
                createConfiguration(adapter, requestBuilder),
                new PAGMAdLoadCallback<PAGMInterstitialAd>() {
                    @Override
                    public void onSuccess(PAGMInterstitialAd ad) {
                        // Only successes attach the ad and the bid info as the ad model. The raw
                        // price is set on every result.
                        BiddingResult result = new BiddingResult(requestBuilder.getAdSlot(), requestBuilder.getNetworkConfig())
                                .setAd(ad)
                                .setRawPrice(requestBuilder.getRawPrice())
                                .setAdModel(requestBuilder.getBidInfo());
                        postResult(callback,true, result);
                    }

                    @Override
                    public void onFailure(PAGErrorModel error) {
                        // Carries the adapter's own error model, not an error code built here.
                        BiddingResult result = new BiddingResult(requestBuilder.getAdSlot(), requestBuilder.getNetworkConfig())
                                .setRawPrice(requestBuilder.getRawPrice())
                                .setError(error);
                        postResult(callback,false, result);
                    }
                }
        );
    }
}
