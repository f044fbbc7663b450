/*
 * Runs a prioritised ad-network waterfall: every config becomes an indexed AdLoadState, and up to
 * parallelCount loads start at once through AdExecutor, each guarded by its own timeout. Each load
 * first checks AdCache for the same code id, network name and slot id, and only calls adnLoader
 * when nothing is cached. Every load ends in handleLoadResult, which records the outcome, asks
 * tryBiddingWinner whether the run can end, and on failure launches the next unstarted index from
 * the shared nextIndex cursor. The caller's callback gets one final onSuccess or onFailure,
 * guarded by the finished flag. In load mode 2 it may also get an earlier onSuccess when the first
 * ad becomes available.
 */
package com.bytedance.sdk.openadsdk.mediation.waterfall;

import android.content.Context;

import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.cache.AdCache;
import com.bytedance.sdk.openadsdk.mediation.callback.AdResultCallback;
import com.bytedance.sdk.openadsdk.mediation.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.mediation.executor.AdExecutor;
import com.bytedance.sdk.openadsdk.mediation.init.AdapterInitManager;
import com.bytedance.sdk.openadsdk.mediation.loader.BaseAdLoader;
import com.bytedance.sdk.openadsdk.mediation.log.MediationLogger;
import com.bytedance.sdk.openadsdk.mediation.request.AdLoadState;
import com.bytedance.sdk.openadsdk.mediation.request.AdRequestBuilder;
import com.bytedance.sdk.openadsdk.mediation.request.BiddingResult;
import com.bytedance.sdk.openadsdk.mediation.request.LoadOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class WaterfallLoader<T extends PAGMAdConfiguration> {

    private Context context;
    private AdSlot adSlot;
    private AdResultCallback<LoadOptions> callback;
    /**
     * Performs the network loads; its callback results are routed to handleSuccess or
     * handleFailure inside startLoadAt.
     */
    private BaseAdLoader<T> adnLoader;
    /**
     * One state per config, indexed in config order, which is also the priority order scanned by
     * tryBiddingWinner. Load counts used here: 1 loading, 2 loaded, 3 failed, 4 timed out.
     */
    private List<AdLoadState> waterfallItems;
    private int adnCount;
    /**
     * List owned by the caller and appended to from loader threads. It gets every cache hit and
     * every network success that arrives before a timeout or cancel.
     */
    private final List<BiddingResult> cachedAds;

    private boolean cancelled = false;
    private long biddingPrice = -1; //竞价Ad价格
    /**
     * Overwritten by tryBiddingWinner with the show price of the highest-priority item still
     * loading, loaded or not yet started.
     */
    private long price; //瀑布流价格
    private AtomicLong maxCachePrice = new AtomicLong(0); //最高的缓存Ad的价格

    private final AtomicBoolean hasSuccess = new AtomicBoolean(false);
    /**
     * Set just before the final callback is delivered; handleLoadResult ignores all later results
     * once it is true.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Makes the early load-mode-2 onSuccess fire at most once, whether the first ad came from the
     * cache or the network.
     */
    private final AtomicBoolean readyNotified = new AtomicBoolean(false);
    /**
     * Shared cursor to the next index to start. Each caller claims a distinct value with
     * getAndIncrement, even when several threads claim at once.
     */
    private final AtomicInteger nextIndex = new AtomicInteger(0);
    /**
     * Counts finished failures and timeouts; overall failure requires it to equal adnCount.
     */
    private final AtomicInteger failCount = new AtomicInteger(0);
    private int loadMode = 1;

    /**
     * The show price of the first config is parsed as in tryBiddingWinner; a missing or non-numeric
     * one leaves the price at 0. Math.round turns "1.5" into 2.
     */
    public WaterfallLoader(BaseAdLoader<T> adnLoader, List<BiddingResult> cachedAds, AdConfig adConfig) {
        this.adnLoader = adnLoader;
        this.cachedAds = cachedAds;

        List<AdSettings> settings = adConfig.waterfallConfigs;
        if (settings != null && settings.size() != 0) {
            try {
                price = Math.round(Double.parseDouble(settings.get(0).getShowPrice()));
            } catch (Throwable t) {
                Logger.e(MediationLogger.TAG, "bidding response price is fail");
            }
        }
    }

    public void load(Context context, AdSlot adSlot, AdConfig adConfig, AdResultCallback<LoadOptions> callback) {
        Logger.log(MediationLogger.TAG, MediationLogger.PREFIX, adSlot.getCodeId(), "start waterfall load ad");
        this.context = context;
        this.adSlot = adSlot;
        this.callback = callback;
        // Mode 2 enables the early onSuccess sent as soon as any ad is ready.
        this.loadMode = adConfig.loadMode;

        List<AdSettings> settings = adConfig.waterfallConfigs;
        //瀑布流列表为空直接返回，结束当前任务
        if (settings == null || settings.size() == 0) {
            Logger.log(MediationLogger.TAG, MediationLogger.PREFIX, adSlot.getCodeId(), "rit config list is empty");
            callback.onFailure(new LoadOptions());
            return;
        }
        // adnCount and waterfallItems are only set past the empty check, so the other methods
        // assume load got this far.
        adnCount = settings.size();
        waterfallItems = new ArrayList<>(adnCount);
        for (int i = 0; i < adnCount; i++) {
            AdLoadState adLoadSate = new AdLoadState(i, settings.get(i));
            waterfallItems.add(adLoadSate);
        }
        // Example: with 5 configs and parallelCount 2, indices 0 and 1 start and nextIndex becomes
        // 2. Each later failure then starts index 2, 3 and so on. A parallelCount of 0 or less
        // starts nothing.
        for (int i = 0; i < adConfig.parallelCount; i++) {
            int next = nextIndex.getAndIncrement();
            if (next >= adnCount) break;
            AdExecutor.execute(new NamedRunnable("pgm_waterfallLoad") {
                @Override
                public void run() {
                    startLoadAt(next);
                }
            });
        }
    }

    // 按优先级检查瀑布流结果，并与竞价价格比较
    private boolean tryBiddingWinner() {
        // Scans items in priority order. The first loaded item wins outright. Failed or timed-out
        // items are skipped. The first loading or unstarted item only sets the price to beat and
        // stops the scan.
        for (int i = 0; i < adnCount; i++) {
            AdLoadState state = waterfallItems.get(i);
            if (state.getLoadCount() == 2) {
                Logger.log(MediationLogger.TAG, MediationLogger.PREFIX, adSlot.getCodeId(),
                        "The adSlotId request with the highest priority succeeds:", i, ", adn: " ,state.getSettings().getAdnName());
                try {
                    this.price = Math.round(Double.parseDouble(state.getSettings().getShowPrice()));
                } catch (Throwable t) {
                    Logger.e(MediationLogger.TAG, "bidding response price is fail");
                }
                finished.set(true);
                callback.onSuccess(new LoadOptions());
                return true;
            } else if (state.getLoadCount() != 0 && state.getLoadCount() != 1) {
                // The scan reached the end without a loaded, loading or unstarted item, so no
                // waterfall price remains.
                if (i == adnCount-1) { //最后一个瀑布流适配器遍历结束
                    this.price = 0;
                }
                continue;
            }
            //比对
            try {
                this.price = Math.round(Double.parseDouble(state.getSettings().getShowPrice()));
            }catch (Throwable t){
                Logger.e(MediationLogger.TAG, "bidding response price is fail");
            }
            break;
        }
        // Example: an item still loading with show price "2.4" gives price 2. With a bidding price
        // of 3, 2 <= 3, so the waterfall gives up and reports failure. With the default -1 it
        // keeps waiting.
        if(this.price <= biddingPrice) {
            Logger.log(MediationLogger.TAG, MediationLogger.PREFIX, adSlot.getCodeId(), ",waterfall price <= bidding price");
            finished.set(true);
            callback.onFailure(new LoadOptions());
            return true;
        }
        return false;
    }

    public long getPrice() {
        return price;
    }

    public long getMaxCachePrice() {
        return maxCachePrice.get();
    }

    public List<AdLoadState> getWaterfallItems() {
        return waterfallItems;
    }

    /**
     * Executed on an AdExecutor thread. It is checked again for cancellation after the item is
     * marked loading, because a cancel can land in between.
     */
    private void startLoadAt(Integer index) {
        if (cancelled) {
            return;
        }
        AdSettings adSettings = waterfallItems.get(index).getSettings();
        // An adapter that is not ready is handled as an immediate failure, so the next index is
        // started without waiting for the timeout.
        if (!AdapterInitManager.getInstance().isAdapterReady(adSettings.getAdnName())) {
            Logger.log(MediationLogger.TAG, MediationLogger.PREFIX, "adnName[", adSettings.getAdnName(), "], ", adSlot.getCodeId(), ", waterfall adnCanExecute = false, break");
            handleLoadResult(false, index);
            return;
        }
        // The timeout marks the item 4 before reporting failure. A late callback then sees 4 and
        // does not report the item a second time.
        Runnable timeOutLoad = new Runnable() {
            @Override
            public void run() {
                waterfallItems.get(index).setLoadCount(4);
                Logger.log(MediationLogger.TAG, MediationLogger.PREFIX, adSlot.getCodeId(), "adnName[", adSettings.getAdnName(), "], adSlotId:", adSettings.getAdnSlotId(), "load timeout!");
                handleLoadResult(false, index);
            }
        };
        // The timeout is posted before the item is marked loading. Every path that ends the load
        // itself removes it.
        AdExecutor.getHandler().postDelayed(timeOutLoad, adSettings.getTimeout());
        Logger.log(MediationLogger.TAG, MediationLogger.PREFIX, adSlot.getCodeId(), "adnName[", adSettings.getAdnName(), "], adnSlotId: " , adSettings.getAdnSlotId(), ",show_s:", adSettings.getShowPrice(), ",start load ad");
        waterfallItems.get(index).setLoadCount(1);
        AdEventReporter.reportLoadStart(adSlot, adSettings);
        if (cancelled) {
            AdExecutor.getHandler().removeCallbacks(timeOutLoad);
            return;
        }
        // A cached result counts as an instant successful load and no network request is made.
        BiddingResult cached = AdCache.getInstance().get(adSlot.getCodeId(), adSettings.getAdnName(), adSettings.getAdnSlotId());
        if (cached != null) {
            AdExecutor.getHandler().removeCallbacks(timeOutLoad);
            cachedAds.add(cached);
            if (cached.getPrice() > maxCachePrice.get()) {
                maxCachePrice.set(cached.getPrice());
            }
            AdEventReporter.report(cached, MediationLogger.EVENT_CACHE_HIT);
            Logger.log(MediationLogger.TAG, MediationLogger.PREFIX, adSlot.getCodeId(), "adnName[", adSettings.getAdnName(), "], adnSlotId: ", adSettings.getAdnSlotId(), " , cached ads exist and have not expired, load success");

            // The first ready ad in mode 2 triggers onSuccess once. This is separate from the
            // final onSuccess that tryBiddingWinner may send later.
            if (!waterfallItems.get(index).isFinished() && loadMode == 2 && readyNotified.compareAndSet(false, true)) {
                callback.onSuccess(new LoadOptions().setMaxRetry(loadMode));
            }
            // Skipped if a timeout or an earlier result already closed this item.
            if (!waterfallItems.get(index).isFinished()) {
                handleLoadResult(true, index);
            }
            return;
        }
        AdRequestBuilder builder = new AdRequestBuilder(adSettings)
                .setContext(context)
                .setAdSlot(adSlot)
                .setPrice(adSettings.getShowPrice());
        adnLoader.loadAd(builder, new AdResultCallback() {
            @Override
            public void onSuccess(Object bidding) {
                handleSuccess((BiddingResult) bidding);
            }

            @Override
            public void onFailure(Object bidding) {
                handleFailure((BiddingResult) bidding);
            }

            public void handleSuccess(BiddingResult bidding) {
                Logger.log(MediationLogger.TAG, MediationLogger.PREFIX, adSlot.getCodeId(), "adnName[", adSettings.getAdnName(), "], load call back isSuccess: true, adnSlotId: " , adSettings.getAdnSlotId());
                AdExecutor.getHandler().removeCallbacks(timeOutLoad);
                // Results arriving after a cancel or a timeout are kept in AdCache for later
                // reuse. They are not added to cachedAds and do not affect the waterfall.
                if (cancelled || waterfallItems.get(index).getLoadCount() == 4) {
                    AdCache.getInstance().put(bidding);//非活跃的完成加载的Ad也保留，供之后复用
                    AdEventReporter.report(bidding, MediationLogger.EVENT_LOAD_SUCCESS_DROPPED);
                    return;
                }
                AdEventReporter.report(bidding, MediationLogger.EVENT_LOAD_SUCCESS);
                cachedAds.add(bidding);
                AdCache.getInstance().put(bidding);
                if (bidding.getPrice() > maxCachePrice.get()) {
                    maxCachePrice.set(bidding.getPrice());
                }
                if (!waterfallItems.get(index).isFinished() && loadMode == 2 && readyNotified.compareAndSet(false, true)) {
                    callback.onSuccess(new LoadOptions().setMaxRetry(loadMode));
                }
                handleLoadResult(true, index);
            }

            public void handleFailure(BiddingResult bidding) {
                Logger.log(MediationLogger.TAG, MediationLogger.PREFIX, adSlot.getCodeId(), "adnName[", adSettings.getAdnName(), "], load call back isSuccess: false, adnSlotId: " , adSettings.getAdnSlotId());
                AdExecutor.getHandler().removeCallbacks(timeOutLoad);
                AdEventReporter.reportLoadFail(bidding);
                // A late failure is still reported to AdEventReporter but changes no state.
                if (cancelled || waterfallItems.get(index).getLoadCount() == 4) {
                    return;
                }
                handleLoadResult(false, index);
            }
        });
    }

    // 处理 ADN callback
    private void handleLoadResult(boolean success, Integer index) {
        //该ADN已处理或整体已结束，不需要处理
        if (waterfallItems.get(index).isFinished() || finished.get()) {
            return;
        }
        waterfallItems.get(index).setFinished(true);
        if (success) {
            hasSuccess.set(true);
            waterfallItems.get(index).setLoadCount(2);
            // A success that does not win, because a higher-priority item is still loading or
            // unstarted, does not start another load.
            if (tryBiddingWinner()) {
                return;
            }
        } else {
            failCount.incrementAndGet();
            AdLoadState state = waterfallItems.get(index);
            if(state.getLoadCount() != 4){
                state.setLoadCount(3); //只有未被超时时，才能设置值
            }
            if (tryBiddingWinner()) {
                return;
            }
            // 还未成功，继续 load
            if (!hasSuccess.get()) {
                int next = nextIndex.getAndIncrement();
                if (next < adnCount) {
                    AdExecutor.execute(new NamedRunnable("pgm_waterfallLoad") {
                        @Override
                        public void run() {
                            startLoadAt(next);
                        }
                    });
                } else {
                    // 所有 ADN 均失败，统一返回失败
                    if (failCount.get() == adnCount) {
                        Logger.log(MediationLogger.TAG, MediationLogger.PREFIX, adSlot.getCodeId(), ",Overall waterfall failure");
                        finished.set(true);
                        callback.onFailure(new LoadOptions());
                    }
                }
            }
        }
    }

    /**
     * Sets a flag only. Loads already running are dropped when their callbacks arrive, and no
     * final callback is delivered here.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * Price that the waterfall must beat. The comparison uses <=, so a tie counts as a waterfall
     * loss.
     */
    public void setBiddingPrice(long biddingPrice) {
        this.biddingPrice = biddingPrice;
    }

}
