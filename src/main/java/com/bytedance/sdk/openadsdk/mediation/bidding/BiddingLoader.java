/*
 * Runs a bidding ad load in three steps. It first gathers bidding tokens in the background from
 * each configured adapter, while the caller's thread waits on a CountDownLatch for up to a
 * timeout. The collected tokens then go onto the AdSlot for a single network ad request, and the
 * first ad meta in the response picks the winning adn, whose settings are passed to the
 * BaseAdLoader. The adapter's outcome becomes LoadOptions for the caller's callback. loadBiddingAd
 * is the entry point because it sets the context and latch that the token tasks read, and
 * markBiddingFinished sets a volatile flag that makes later network and adapter callbacks return
 * without calling back.
 */
package com.bytedance.sdk.openadsdk.mediation.bidding;

import android.content.Context;
import android.os.SystemClock;

import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;
import com.bytedance.sdk.openadsdk.core.model.AdResponseData;
import com.bytedance.sdk.openadsdk.core.model.AdMeta;
import com.bytedance.sdk.openadsdk.core.AdNetLoader;
import com.bytedance.sdk.openadsdk.core.CoreAdManager;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.core.settings.MediationSettings;
import com.bytedance.sdk.openadsdk.core.settings.SdkSettings;
import com.bytedance.sdk.openadsdk.event.AdEvent;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.rtb.PAGMRtbCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.rtb.PAGMRtbConfiguration;
import com.bytedance.sdk.openadsdk.mediation.loader.BaseAdLoader;
import com.bytedance.sdk.openadsdk.mediation.callback.AdResultCallback;
import com.bytedance.sdk.openadsdk.mediation.init.AdapterInitManager;
import com.bytedance.sdk.openadsdk.mediation.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.mediation.request.AdRequestBuilder;
import com.bytedance.sdk.openadsdk.mediation.request.BiddingResult;
import com.bytedance.sdk.openadsdk.mediation.request.AdLoadConfig;
import com.bytedance.sdk.openadsdk.mediation.request.LoadOptions;
import com.bytedance.sdk.openadsdk.mediation.executor.AdExecutor;
import com.bytedance.sdk.openadsdk.mediation.log.MediationLogger;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the adapter configuration type of the BaseAdLoader that loads the winning adn.
 */
public class BiddingLoader<T extends PAGMAdConfiguration> {

    /**
     * Supplied by the caller and appended to only by the adapter success callback, so the caller
     * can read each winning BiddingResult from its own list.
     */
    private final List<BiddingResult> adnResults;
    private final BaseAdLoader<T> adapterManager;
    /**
     * Written by loadBiddingAd before the token tasks start, and read on the executor thread when
     * each RTB configuration is built.
     */
    private Context context;
    /**
     * Created anew on each loadBiddingAd with one count per bidding config, and counted down once
     * per config by the token loop.
     */
    private CountDownLatch latch;
    /**
     * Volatile, so a markBiddingFinished call from another thread is seen by callbacks that run on
     * network or adapter threads.
     */
    private volatile boolean biddingFinished = false;
    /**
     * Token callbacks may run on adapter threads while loadBiddingAd copies the array, so every
     * access locks on the array itself. It is never cleared, so tokens from each run on the same
     * instance accumulate.
     */
    private final JSONArray biddingTokens = new JSONArray();

    public BiddingLoader(BaseAdLoader<T> adapterManager, List<BiddingResult> adnResults) {
        this.adapterManager = adapterManager;
        this.adnResults = adnResults;
    }

    /**
     * Requests a bidding token from every configured adapter in the background;
     * each answer counts the latch down.
     */
    public void loadBiddingTokens(final AdSlot adSlot, AdConfig adConfig) {
        // The loop runs on AdExecutor, so this method returns at once, and loadBiddingAd blocks on
        // the latch instead.
        AdExecutor.execute(new NamedRunnable("pgm_waterfallLoad") {
            @Override
            public void run() {
                List<AdSettings> biddingCanExecuteAdSettings = adConfig.biddingConfigs;
                // loadBiddingAd has already called size() on this list, so on that path it is
                // non-null. When it is null, nothing here counts down.
                if (biddingCanExecuteAdSettings != null) {
                    Logger.log(MediationLogger.TAG,
                            MediationLogger.LOG_KEY,
                            new Object[]{adConfig.codeId, "start bidding load ad, size: ", biddingCanExecuteAdSettings.size()}
                    );
                    // Each config counts the latch down once: when it is skipped, when its adapter
                    // entry is missing, or when the adapter answers the token request. For
                    // example, with 3 configs and one skipped, the count starts at 3, drops to 2
                    // at once, and reaches 0 when the other two adapters answer.
                    for (final AdSettings mediationConfig : biddingCanExecuteAdSettings) {
                        final String adnName = mediationConfig.getAdnName();
                        Logger.log(MediationLogger.TAG,
                                MediationLogger.LOG_KEY,
                                new Object[]{adConfig.codeId, ", adnName[", adnName, "] start"}
                        );
                        // A token is requested only from an adapter that is initialised and whose
                        // name is not the skip name; every other config is logged and counted
                        // down.
                        if (AdapterInitManager.getInstance().isAdapterReady(adnName)
                                && !MediationLogger.SKIP_ADN_NAME.equals(adnName)) {
                            AdLoadConfig adLoadConfig = (AdLoadConfig) AdapterInitManager.getInstance()
                                    .getAdapters().get(adnName);
                            if (adLoadConfig != null && adLoadConfig.getAdapter() != null) {
                                final PAGMAdapter adapter = adLoadConfig.getAdapter();
                                PAGMRtbConfiguration rtbConfiguration = createRtbConfiguration(context, adapter, adSlot, mediationConfig);
                                // elapsedRealtime is monotonic, so the reported token durations
                                // are unaffected by wall-clock changes.
                                final long startTime = SystemClock.elapsedRealtime();
                                adapter.getBiddingToken(rtbConfiguration, new PAGMRtbCallback() {
                                    @Override
                                    public void onFailure(PAGErrorModel pagErrorModel) {
                                        AdEventReporter.reportBiddingToken(adSlot, adnName, mediationConfig.getAdnSlotId(),
                                                SystemClock.elapsedRealtime() - startTime, false);
                                        // A failed adapter adds no token. It is still counted down
                                        // so that the waiter is not held for the full timeout.
                                        latch.countDown();
                                        Logger.log(MediationLogger.TAG,
                                                MediationLogger.LOG_KEY,
                                                new Object[]{adConfig.codeId, ", get biddingToken fail , errorCode: ", pagErrorModel.getErrorCode(), " , errorMessage: ", pagErrorModel.getErrorMessage()}
                                        );
                                    }

                                    @Override
                                    public void onSuccess(String token) {
                                        AdEventReporter.reportBiddingToken(adSlot, adnName, mediationConfig.getAdnSlotId(),
                                                SystemClock.elapsedRealtime() - startTime, true);
                                        // Each token entry records the adn name, SDK and adapter
                                        // versions, the app id when mediation settings have a
                                        // config for the adn, the adn slot id and the token.
                                        JSONObject item = new JSONObject();
                                        try {
                                            item.put("name", adnName);
                                            item.put("sdk_version", adapter.getSDKVersionInfo());
                                            item.put("adapter_version", adapter.getAdapterVersion());
                                            MediationSettings.AdnConfig appConfig = SdkSettings.getInstance().getMediationSettings().getAdnConfig(adnName);
                                            if (appConfig != null) {
                                                item.put("app_id", appConfig.getAppId());
                                            }
                                            item.put("slot_id", mediationConfig.getAdnSlotId());
                                            item.put("token", token);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        synchronized (biddingTokens) {
                                            biddingTokens.put(item);
                                        }
                                        // The count-down comes after the put, so once the latch
                                        // reaches zero the waiting thread finds every answered
                                        // token in the array.
                                        latch.countDown();
                                        Logger.log(MediationLogger.TAG,
                                                MediationLogger.LOG_KEY,
                                                new Object[]{adConfig.codeId, ", get biddingToken success: ", item}
                                        );
                                    }
                                });
                            } else {
                                // There is no adapter to ask, so the count-down keeps the latch
                                // from waiting out the timeout for this config.
                                latch.countDown();
                            }
                        } else {
                            Logger.log(MediationLogger.TAG,
                                    MediationLogger.LOG_KEY,
                                    new Object[]{"adnName[", adnName, "], ", adConfig.codeId, ", adnCanExecute = false, skip"}
                            );
                            latch.countDown();
                            continue;
                        }
                    }
                }
            }
        });
    }

    /**
     * Waits for the bidding tokens (up to the configured timeout), then requests the ad
     * and loads the winning adn.
     */
    public void loadBiddingAd(final Context context, final AdSlot adSlot, AdConfig adConfig,
                              final AdResultCallback<LoadOptions> callback) {
        Logger.log(MediationLogger.TAG,
                MediationLogger.LOG_KEY,
                new Object[]{adSlot.getCodeId(), "start bidding load ad"}
        );
        // Assigned before loadBiddingTokens starts, because createRtbConfiguration reads this
        // field on the executor thread.
        this.context = context;
        // biddingConfigs must be non-null here. An empty list gives a latch of zero and no wait.
        final int size = adConfig.biddingConfigs.size();
        // Created before loadBiddingTokens is called, so every count-down from that run hits this
        // latch.
        latch = new CountDownLatch(size);
        loadBiddingTokens(adSlot, adConfig);
        // For example, with 3 configs and a 500 ms timeout, if two tokens arrive within 200 ms and
        // the third never does, the wait ends at 500 ms and the request carries two tokens.
        if (size != 0) {
            try {
                // The boolean result is ignored: whether all configs answered or the timeout
                // elapsed, loading continues with whatever tokens are present.
                latch.await(adConfig.biddingTimeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Logger.error(MediationLogger.TAG, adSlot.getCodeId(), ", errorMessage: ",
                        e.getMessage()
                );
            }
        }
        // The slot gets a copy, so tokens that arrive after the wait do not change the request.
        JSONArray tokens = new JSONArray();
        synchronized (biddingTokens) {
            for (int i = 0; i < biddingTokens.length(); i++) {
                tokens.put(biddingTokens.opt(i));
            }
        }
        adSlot.setBiddingTokens(tokens);
        Logger.log(MediationLogger.TAG,
                MediationLogger.LOG_KEY,
                new Object[]{adSlot.getCodeId(), "bidding load ad net"}
        );
        AdNetLoader<AdEvent> adNetLoader = CoreAdManager.getAdNetLoader();
        // Measured from the start of the network request and reported with the winning adn's load.
        final long startTime = SystemClock.elapsedRealtime();
        adNetLoader.loadAd(adSlot, null, adSlot.getDurationSlotType(),
                new AdNetLoader.AdLoadCallback() {
                    @Override
                    public void onError(int code, String message) {
                        Logger.log(MediationLogger.TAG,
                                MediationLogger.LOG_KEY,
                                new Object[]{"codeId:", adSlot.getCodeId(), "bidding load ad net fail, errorCode: ",
                                code, ", errorMessage: ", message}
                        );
                        // Once markBiddingFinished has run, a network error is dropped without a
                        // callback.
                        if (biddingFinished) {
                            return;
                        }
                        // A price of -1 marks a failure that has no bid price.
                        LoadOptions options = new LoadOptions()
                                .setBidding(true)
                                .setPrice(-1L);
                        callback.onFailure(options);
                    }

                    @Override
                    public void onSuccess(AdResponseData adResponseData, AdResponse meta) {
                        Logger.log(MediationLogger.TAG,
                                MediationLogger.LOG_KEY,
                                new Object[]{adSlot.getCodeId(), "bidding load ad net success"}
                        );
                        if (biddingFinished) {
                            return;
                        }
                        // Only the first meta is used, and its adn name selects the winning
                        // config.
                        final List<AdMeta> metas = adResponseData.getMetas();
                        if (metas == null || metas.size() == 0) {
                            Logger.log(MediationLogger.TAG,
                                    MediationLogger.LOG_KEY,
                                    new Object[]{adSlot.getCodeId(), "bidding load ad net fail, meta size = 0"}
                            );
                            LoadOptions options = new LoadOptions()
                                    .setBidding(true)
                                    .setPrice(-1L);
                            callback.onFailure(options);
                            return;
                        }
                        final AdMeta meta1 = metas.get(0);
                        String adnName = meta1.getAdnName();
                        List<AdSettings> mediationConfigs = adConfig.biddingConfigs;
                        AdSettings mediationConfig = null;
                        // Takes the first bidding config whose adn name equals the meta's. With no
                        // match, the flow ends in a failure.
                        for (int i = 0; i < mediationConfigs.size(); i++) {
                            AdSettings config = mediationConfigs.get(i);
                            if (config.getAdnName().equals(adnName)) {
                                mediationConfig = config;
                                break;
                            }
                        }
                        if (mediationConfig == null) {
                            Logger.log(MediationLogger.TAG,
                                    MediationLogger.LOG_KEY,
                                    new Object[]{adSlot.getCodeId(), "bidding load ad call back, but mediationConfig is null"}
                            );
                            // No price is set here, so the LoadOptions keeps its own default
                            // price.
                            LoadOptions options = new LoadOptions()
                                    .setBidding(true);
                            callback.onFailure(options);
                            return;
                        }
                        // Reported before the adapter load starts, using the price from the meta
                        // and the network request's duration.
                        AdEventReporter.reportBiddingLoad(adSlot, meta1.getAdnName(), mediationConfig.getAdnSlotId(),
                                meta1.getPrice(), SystemClock.elapsedRealtime() - startTime);
                        // The builder carries the winning config, the context, the slot, and the
                        // meta with its price into the adapter load.
                        AdRequestBuilder builder = new AdRequestBuilder(mediationConfig)
                                .setContext(context)
                                .setAdSlot(adSlot)
                                .setPrice(meta1.getPrice())
                                .setAdMeta(meta1);
                        adapterManager.loadAd(builder, new AdResultCallback<BiddingResult>() {
                            @Override
                            public void onFailure(BiddingResult adnResult) {
                                // Adapter results that arrive after markBiddingFinished are logged
                                // and dropped without a callback.
                                if (biddingFinished) {
                                    Logger.log(MediationLogger.TAG,
                                            MediationLogger.LOG_KEY,
                                            new Object[]{adSlot.getCodeId(), "bidding load ad net success, timeout"}
                                    );
                                    return;
                                }
                                Logger.log(MediationLogger.TAG,
                                        MediationLogger.LOG_KEY,
                                        new Object[]{adSlot.getCodeId(), "bidding load ad adn: fail"}
                                );
                                AdEventReporter.reportAdnFail(adnResult);
                                // Unlike network failures, an adapter failure passes on the price
                                // held by the BiddingResult.
                                LoadOptions options = new LoadOptions()
                                        .setBidding(true)
                                        .setPrice(adnResult.getPrice());
                                callback.onFailure(options);
                            }

                            @Override
                            public void onSuccess(BiddingResult adnResult) {
                                if (biddingFinished) {
                                    Logger.log(MediationLogger.TAG,
                                            MediationLogger.LOG_KEY,
                                            new Object[]{adSlot.getCodeId(), "bidding load ad net success, timeout"}
                                    );
                                    return;
                                }
                                Logger.log(MediationLogger.TAG,
                                        MediationLogger.LOG_KEY,
                                        new Object[]{adSlot.getCodeId(), "bidding load ad adn: success"}
                                );
                                AdEventReporter.reportAdnSuccess(adnResult);
                                // The result is added before the callback, so the caller's list
                                // already holds it when onSuccess runs.
                                adnResults.add(adnResult);
                                LoadOptions options = new LoadOptions()
                                        .setBidding(true)
                                        .setPrice(adnResult.getPrice())
                                        .setExpireTime(adConfig.expireTime);
                                callback.onSuccess(options);
                            }
                        });
                    }
                });
    }


    /**
     * Stops callbacks only: in-flight token requests, network requests and adapter loads keep
     * running, and their results are dropped at the flag checks.
     */
    public void markBiddingFinished() {
        biddingFinished = true;
    }

    /**
     * Builds the adapter's bidding configuration from the context, the config's parsed server
     * params, and the adapter extras derived from the slot.
     */
    private PAGMRtbConfiguration createRtbConfiguration(Context context, PAGMAdapter adapter, AdSlot adSlot,
                                                        AdSettings mediationConfig) {
        return new PAGMRtbConfiguration(context, BaseAdLoader.parseExtras(mediationConfig.getServerParams()),
                BaseAdLoader.getAdapterExtras(adapter, adSlot));
    }
}
