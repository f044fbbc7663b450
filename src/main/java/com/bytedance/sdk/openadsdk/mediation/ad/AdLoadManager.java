/*
 * One instance serves one load. load stores the callback and creates both loaders, the loaders
 * fill the two result lists, and three flags guarded by this object's monitor decide when to
 * answer. None of the flags is ever reset, so a second load on the same instance never answers.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.SdkSettings;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.bidding.BiddingLoader;
import com.bytedance.sdk.openadsdk.mediation.callback.AdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.callback.AdResultCallback;
import com.bytedance.sdk.openadsdk.mediation.error.AdErrorCodes;
import com.bytedance.sdk.openadsdk.mediation.executor.AdExecutor;
import com.bytedance.sdk.openadsdk.mediation.loader.BaseAdLoader;
import com.bytedance.sdk.openadsdk.mediation.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.mediation.request.BiddingResult;
import com.bytedance.sdk.openadsdk.mediation.request.LoadOptions;
import com.bytedance.sdk.openadsdk.mediation.waterfall.WaterfallLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one mediated load of a slot: the bidding round (off the calling thread, as it waits for
 * tokens) beside the waterfall, whose items lose to a higher bidding price. Once both have ended
 * (or, in load mode 2, once the waterfall has any ad) it answers once on the main looper:
 * success when either holds a loaded ad, else no fill (71001). The best ad is picked at show
 * time from getSortedResults.
 */
public class AdLoadManager<T extends PAGMAdConfiguration> {

    private final BaseAdLoader<T> adLoader;
    /**
     * Copy-on-write, so results can be added while answer or getSortedResults reads these lists.
     */
    private final List<BiddingResult> biddingResults = new CopyOnWriteArrayList<>();
    private final List<BiddingResult> waterfallResults = new CopyOnWriteArrayList<>();
    private AdConfig adConfig;
    private BiddingLoader<T> biddingLoader;
    private WaterfallLoader<T> waterfallLoader;
    private AdLoadCallback callback;
    /**
     * biddingDone and waterfallDone are each set once. Whichever side ends second sees both true
     * and calls finish.
     */
    private boolean biddingDone;
    private boolean waterfallDone;
    /**
     * Makes answer act at most once, whether it is reached by the early notice or by finish.
     */
    private boolean answered;

    public AdLoadManager(BaseAdLoader<T> adLoader) {
        this.adLoader = adLoader;
    }

    public void load(Context context, AdSlot slot, AdLoadCallback callback) {
        this.callback = callback;
        adConfig = SdkSettings.getInstance().getAdConfig(slot.getCodeId());
        biddingLoader = new BiddingLoader<>(adLoader, biddingResults);
        waterfallLoader = new WaterfallLoader<>(adLoader, waterfallResults, adConfig);
        // With no bidding configs, the round counts as over before it starts, so the end of the
        // waterfall alone finishes the load.
        biddingDone = adConfig.biddingConfigs == null || adConfig.biddingConfigs.isEmpty();
        if (!biddingDone) {
            // Bidding runs on AdExecutor while the waterfall starts on the calling thread. Success
            // and failure both end the bidding round.
            AdExecutor.execute(new NamedRunnable("pagm_biddingLoad") {
                @Override
                public void run() {
                    biddingLoader.loadBiddingAd(context, slot, adConfig, new AdResultCallback<LoadOptions>() {
                        @Override
                        public void onSuccess(LoadOptions options) {
                            onBiddingEnd(options);
                        }

                        @Override
                        public void onFailure(LoadOptions options) {
                            onBiddingEnd(options);
                        }
                    });
                }
            });
        }
        waterfallLoader.load(context, slot, adConfig, new AdResultCallback<LoadOptions>() {
            @Override
            public void onSuccess(LoadOptions options) {
                // maxRetry 2 marks load mode 2's early notice: an ad is ready, the waterfall goes on
                if (options.getMaxRetry() == 2) {
                    // Answers without calling finish, so the loaders are not stopped. When finish
                    // runs later, answer sees answered and returns at once.
                    answer();
                } else {
                    onWaterfallEnd();
                }
            }

            @Override
            public void onFailure(LoadOptions options) {
                onWaterfallEnd();
            }
        });
    }

    /**
     * Runs under this object's lock, as onWaterfallEnd does, so only the later of the two sees the
     * other flag set. The price is passed on even when bidding failed.
     */
    private synchronized void onBiddingEnd(LoadOptions options) {
        biddingDone = true;
        waterfallLoader.setBiddingPrice(options.getPrice());
        if (waterfallDone) {
            finish();
        }
    }

    private synchronized void onWaterfallEnd() {
        waterfallDone = true;
        if (biddingDone) {
            finish();
        }
    }

    /**
     * Called only with the lock held. It marks bidding finished and cancels any waterfall work
     * still running before answering.
     */
    private void finish() {
        biddingLoader.markBiddingFinished();
        waterfallLoader.cancel();
        answer();
    }

    private synchronized void answer() {
        if (answered) {
            return;
        }
        answered = true;
        // filled is fixed here: results that arrive after the answer do not change it, though
        // getSortedResults will still include them.
        boolean filled = !biddingResults.isEmpty() || !waterfallResults.isEmpty();
        // Posted to the main looper, so the callback always runs on the main thread, after this
        // method has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (filled) {
                    callback.onSuccess();
                } else {
                    callback.onError(AdErrorCodes.buildError(71001));
                }
            }
        });
    }

    /**
     * Every loaded ad of this load, best first (see BiddingResult.compareWith). A new list, which
     * the caller may change.
     */
    public List<BiddingResult> getSortedResults() {
        // Copies both lists first, so sorting never touches the live ones; the order comes from
        // BiddingResult's natural ordering.
        List<BiddingResult> results = new ArrayList<>(biddingResults);
        results.addAll(waterfallResults);
        Collections.sort(results);
        return results;
    }

    /**
     * Null until load has run.
     */
    public AdConfig getLoadInfo() {
        return adConfig;
    }

    /**
     * Reports the outcome for each ad: the first one wins when win is true, the others lose for
     * the reason given.
     */
    public void reportResults(boolean win, int reason, List<BiddingResult> results) {
        // For example, win true, reason 2 and ads A and B give A with win true and B with win
        // false, both with reason 2. An empty list reports an empty array.
        JSONArray outcomes = new JSONArray();
        for (int i = 0; i < results.size(); i++) {
            JSONObject outcome = new JSONObject();
            try {
                outcome.put("adn", results.get(i).getSettings().getAdnName());
                outcome.put("price", results.get(i).getPrice());
                outcome.put("win", win && i == 0);
                outcome.put("reason", reason);
            } catch (JSONException e) {
                // A failed put is printed and the partly filled object is still added, so the
                // array keeps one entry per ad.
                e.printStackTrace();
            }
            outcomes.put(outcome);
        }
        AdEventReporter.reportEvent("bidding_result", outcomes.toString());
    }
}
