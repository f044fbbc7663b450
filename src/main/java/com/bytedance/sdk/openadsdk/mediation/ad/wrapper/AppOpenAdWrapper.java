/*
 * Presents a mediated app-open ad behind the PAGAppOpenAd interface. The constructor starts
 * loading through an AdLoadManager backed by an AppOpenAdLoader and reports the outcome to the
 * caller's load listener. show takes the loader's ranked results, drops expired ones and hands
 * display to the first survivor's PAGMAppOpenAd. That ad gets this wrapper's adCallback, so each
 * show, click, dismiss or show failure is first reported through AdEventReporter against currentAd
 * and then forwarded to the last registered dispatcher. Only the first show call does anything,
 * because of the shown flag.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.wrapper;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.load.open.AppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.mediation.ad.AdLoadManager;
import com.bytedance.sdk.openadsdk.mediation.listener.AppOpenAdDispatcher;
import com.bytedance.sdk.openadsdk.mediation.loader.AppOpenAdLoader;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAppOpenAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAppOpenAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.cache.AdCache;
import com.bytedance.sdk.openadsdk.mediation.callback.AdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.error.AdErrorCodes;
import com.bytedance.sdk.openadsdk.mediation.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.mediation.request.BiddingResult;

import java.util.List;

public class AppOpenAdWrapper extends PAGAppOpenAd {
    /**
     * Set by the first show call and not cleared anywhere in this class, so later calls return at
     * once; volatile makes the write visible across threads.
     */
    public volatile boolean shown = false;
    private final AdLoadManager<PAGMAppOpenAdConfiguration> adLoader;
    /**
     * The result chosen for display. show assigns it before showAd, so every adCallback event is
     * reported against it; it stays null until a show finds an unexpired result.
     */
    private BiddingResult currentAd;
    /**
     * Each setter replaces this, so only the most recently registered callback or listener
     * receives events; it stays null if neither setter is called.
     */
    private AppOpenAdDispatcher interactionWrapper;

    /**
     * Loading starts right away. On success the listener receives this wrapper, and on failure it
     * receives the error's code and message. show later reads its results from this same adLoader.
     */
    public AppOpenAdWrapper(Context context, AdSlot slot, final AppOpenAdLoadListener listener) {
        adLoader = new AdLoadManager<>(new AppOpenAdLoader());
        adLoader.load(context, slot, new AdLoadCallback() {
            @Override
            public void onSuccess() {
                listener.onAdLoaded(AppOpenAdWrapper.this);
            }

            @Override
            public void onError(PAGErrorModel error) {
                listener.onError(error.getErrorCode(), error.getErrorMessage());
            }
        });
    }

    @Override
    public void setAdInteractionCallback(PAGAppOpenAdInteractionCallback callback) {
        interactionWrapper = new AppOpenAdDispatcher(callback);
    }

    @Override
    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
        interactionWrapper = new AppOpenAdDispatcher(listener);
    }

    @Override
    public void loss(Double price, String adn, String code) {

    }

    @Override
    public void setPrice(Double price) {

    }

    @Override
    public void win(Double secondPrice) {

    }

    @Override
    public void show(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        // Ranking comes from the loader. Index 0 is captured before expiry filtering, so the show
        // request, and the error if nothing survives, are both reported against the top-ranked
        // result.
        List<BiddingResult> sortedAds = adLoader.getSortedResults();
        BiddingResult result0 = sortedAds.get(0);
        AdEventReporter.reportShowRequest(result0, adLoader.getLoadInfo());

        int i = 0;
        // Removes expired entries in place. The index advances only when an entry stays, because a
        // removal shifts the next entry into slot i. For [A expired, B, C expired]: A is removed
        // and B moves to 0; B is kept, so i becomes 1; C is removed, leaving [B].
        while (i < sortedAds.size()) {
            if (AdCache.getInstance().isExpired(sortedAds.get(i))) {
                sortedAds.remove(sortedAds.get(i));
            } else {
                i++;
            }
        }
        // When every result has expired, nothing is displayed. A show-request error with code
        // 71003 is reported, and a dispatcher, if one exists, gets a show failure whose message
        // comes from AdErrorCodes.
        if (sortedAds.size() == 0) {
            AdEventReporter.reportShowRequestError(result0, adLoader.getLoadInfo(), 71003);
            if (interactionWrapper != null) {
                interactionWrapper.notifyAdShowFailed(new PAGErrorModel(71003, AdErrorCodes.getMessage(71003)));
            }
        } else {
            currentAd = sortedAds.get(0);
            // The surviving list goes to reportResults with the chosen ad first. The chosen result
            // is then removed from AdCache once it is taken for display.
            adLoader.reportResults(true, 2, sortedAds);
            AdEventReporter.reportShowStart(currentAd);
            AdCache.getInstance().remove(currentAd);
            PAGMAppOpenAd ad = (PAGMAppOpenAd) currentAd.getAd();
            // The callback is installed before showAd, so events raised during display already
            // reach this wrapper.
            ad.pagAppOpenAdInteractionCallback = adCallback;
            ad.showAd(activity);
        }
    }

    /**
     * Every handler reports first and forwards second. The report is still made when no dispatcher
     * is registered, and only the forwarding is skipped.
     */
    private PAGAppOpenAdInteractionCallback adCallback = new PAGAppOpenAdInteractionCallback() {
        @Override
        public void onAdShowed() {
            AdEventReporter.reportShow(currentAd);
            if (interactionWrapper != null) {
                interactionWrapper.notifyAdShowed();
            }
        }

        @Override
        public void onAdClicked() {
            AdEventReporter.reportClick(currentAd);
            if (interactionWrapper != null) {
                interactionWrapper.notifyAdClicked();
            }
        }

        @Override
        public void onAdDismissed() {
            AdEventReporter.reportDismiss(currentAd);
            if (interactionWrapper != null) {
                interactionWrapper.notifyAdDismissed();
            }
        }

        @Override
        public void onAdShowFailed(PAGErrorModel error) {
            AdEventReporter.reportShowFailed(currentAd, error.getErrorCode(), error.getErrorMessage());
            if (interactionWrapper != null) {
                interactionWrapper.notifyAdShowFailed(error);
            }
        }
    };
}
