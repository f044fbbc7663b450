/*
 * Loads a banner ad through the mediation adapter registered for the request's network name, and
 * wraps the outcome in a BiddingResult. loadAd resolves the adapter from AdapterInitManager,
 * builds a PAGMBannerAdConfiguration that adds the slot's accepted express-view size to the usual
 * bid response, extras and SdkContext privacy flags, and passes it to the adapter with an
 * anonymous callback. Success, failure and the missing-adapter case all go through the inherited
 * postResult.
 */
package com.bytedance.sdk.openadsdk.mediation.loader;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMBannerAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMBannerAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.callback.AdResultCallback;
import com.bytedance.sdk.openadsdk.mediation.request.AdLoadConfig;
import com.bytedance.sdk.openadsdk.mediation.request.AdRequestBuilder;
import com.bytedance.sdk.openadsdk.mediation.request.BiddingResult;
import com.bytedance.sdk.openadsdk.mediation.init.AdapterInitManager;
import com.bytedance.sdk.openadsdk.mediation.error.AdErrorCodes;

public class BannerAdLoader extends BaseAdLoader<PAGMBannerAdConfiguration> {

    /**
     * Same inputs as the other format loaders, plus a banner size. The bid response is null
     * without bid info, and server params that are not valid JSON become null extras.
     */
    public PAGMBannerAdConfiguration createConfiguration(
            PAGMAdapter adapter,
            AdRequestBuilder requestBuilder) {
        return new PAGMBannerAdConfiguration(
                requestBuilder.getContext(),
                requestBuilder.getBidInfo() != null ? requestBuilder.getBidInfo().getBidResponse() : null,
                parseExtras(requestBuilder.getNetworkConfig().getServerParams()),
                getAdapterExtras(adapter, requestBuilder.getAdSlot()),
                SdkContext.getInstance().getChildDirected(),
                SdkContext.getInstance().getGdprConsent(),
                SdkContext.getInstance().getDoNotSell(),
                new PAGBannerSize((int) requestBuilder.getAdSlot().getExpressViewAcceptedWidth(),(int) requestBuilder.getAdSlot().getExpressViewAcceptedHeight())
        );
    }

    @Override
    public void loadAd(
            AdRequestBuilder requestBuilder,
            AdResultCallback<BiddingResult> callback
    ) {
        // Looks the adapter up by network name. A name that was never registered yields null.
        AdLoadConfig config = AdapterInitManager.getInstance().getAdapters().get(requestBuilder.getNetworkConfig().getAdnName());
        if (config == null || config.getAdapter() == null) {
            // Without a usable adapter the load fails at once with error 72001 from AdErrorCodes.
            // The raw price is still set so the failed result can be matched to its bid.
            postResult(callback,false,new BiddingResult(requestBuilder.getAdSlot(), requestBuilder.getNetworkConfig())
                    .setRawPrice(requestBuilder.getRawPrice())
                    .setError(AdErrorCodes.buildError(72001)));
            return;
        }
        PAGMAdapter adapter = config.getAdapter();
        // The adapter may answer later, on any thread it chooses. postResult inside the callback
        // takes care of where the result is delivered.
        adapter.loadBannerAd(
                createConfiguration(adapter, requestBuilder),
                new PAGMAdLoadCallback<PAGMBannerAd>() {
                    @Override
                    public void onSuccess(PAGMBannerAd ad) {
                        // A successful result carries the banner ad, the raw price and the
                        // request's bid info as its ad model.
                        BiddingResult result = new BiddingResult(requestBuilder.getAdSlot(), requestBuilder.getNetworkConfig())
                                .setAd(ad)
                                .setRawPrice(requestBuilder.getRawPrice())
                                .setAdModel(requestBuilder.getBidInfo());
                        postResult(callback,true, result);
                    }

                    @Override
                    public void onFailure(PAGErrorModel error) {
                        // A failed result holds the adapter's error model and no ad.
                        BiddingResult result = new BiddingResult(requestBuilder.getAdSlot(), requestBuilder.getNetworkConfig())
                                .setRawPrice(requestBuilder.getRawPrice())
                                .setError(error);
                        postResult(callback,false, result);
                    }
                }
        );
    }
}
