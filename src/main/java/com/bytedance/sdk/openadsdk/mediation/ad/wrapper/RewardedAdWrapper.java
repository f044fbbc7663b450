/*
 * Presents a mediated rewarded ad behind the PAGRewardedAd interface. The constructor starts
 * loading through an AdLoadManager backed by a RewardAdLoader and notifies the caller's load
 * listener. show drops expired results, picks the first survivor's PAGMRewardAd, attaches this
 * wrapper's adCallback and calls showAd. Show, click, dismiss, show-failure and reward events are
 * reported through AdEventReporter for currentAd and forwarded to the last registered dispatcher,
 * while reward failures are only forwarded. The shown flag limits this to the first show call.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.wrapper;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.load.reward.RewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.mediation.ad.AdLoadManager;
import com.bytedance.sdk.openadsdk.mediation.listener.RewardedAdDispatcher;
import com.bytedance.sdk.openadsdk.mediation.loader.RewardAdLoader;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMRewardAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMRewardAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.cache.AdCache;
import com.bytedance.sdk.openadsdk.mediation.callback.AdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.error.AdErrorCodes;
import com.bytedance.sdk.openadsdk.mediation.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.mediation.request.BiddingResult;

import java.util.List;
import java.util.Map;

public class RewardedAdWrapper extends PAGRewardedAd {
    /**
     * Set by the first show call and not cleared within this class, so repeat calls return at
     * once; volatile makes it visible across threads.
     */
    public volatile boolean shown = false;
    private final AdLoadManager<PAGMRewardAdConfiguration> adLoader;
    /**
     * The result being displayed, assigned before showAd so that reward and interaction reports
     * refer to it; it is null before a successful pick.
     */
    private BiddingResult currentAd;
    /**
     * Each setter replaces this, so only the latest callback or listener receives events,
     * including rewards; it is null if none was set.
     */
    private RewardedAdDispatcher interactionWrapper;

    /**
     * Loading starts immediately. The listener gets this wrapper on success, or the code and
     * message on failure, and show later reads from the same adLoader.
     */
    public RewardedAdWrapper(Context context, AdSlot slot, final RewardedAdLoadListener listener) {
        adLoader = new AdLoadManager<>(new RewardAdLoader());
        adLoader.load(context, slot, new AdLoadCallback() {
            @Override
            public void onSuccess() {
                listener.onAdLoaded(RewardedAdWrapper.this);
            }

            @Override
            public void onError(PAGErrorModel error) {
                listener.onError(error.getErrorCode(), error.getErrorMessage());
            }
        });
    }

    @Override
    public void setAdInteractionCallback(PAGRewardedAdInteractionCallback callback) {
        interactionWrapper = new RewardedAdDispatcher(callback);
    }

    @Override
    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        interactionWrapper = new RewardedAdDispatcher(listener);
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
        // The first entry of the loader's ranking is captured before filtering, so the show
        // request and an all-expired error are both reported against it.
        List<BiddingResult> sortedAds = adLoader.getSortedResults();
        BiddingResult result0 = sortedAds.get(0);
        AdEventReporter.reportShowRequest(result0, adLoader.getLoadInfo());

        int i = 0;
        // Removes expired results in place. i moves forward only when the current entry stays,
        // since a removal shifts its successor into slot i. For [A expired, B, C]: A is removed,
        // then B and C are kept, leaving [B, C].
        while (i < sortedAds.size()) {
            if (AdCache.getInstance().isExpired(sortedAds.get(i))) {
                sortedAds.remove(sortedAds.get(i));
            } else {
                i++;
            }
        }
        // With every result expired, nothing is shown. Code 71003 is reported for the show
        // request, and the failure sent to a dispatcher is built by AdErrorCodes.buildError from
        // that same code.
        if (sortedAds.size() == 0) {
            AdEventReporter.reportShowRequestError(result0, adLoader.getLoadInfo(), 71003);

            if (interactionWrapper != null) {
                interactionWrapper.notifyAdShowFailed(AdErrorCodes.buildError(71003));
            }
        } else {
            currentAd = sortedAds.get(0);
            // The surviving list is reported with the chosen ad first, and the chosen result is
            // removed from AdCache as it is taken for display.
            adLoader.reportResults(true, 2, sortedAds);
            AdEventReporter.reportShowStart(currentAd);
            AdCache.getInstance().remove(currentAd);
            PAGMRewardAd ad = (PAGMRewardAd) currentAd.getAd();
            // Installed before showAd, so reward and display events raised during the show reach
            // this wrapper.
            ad.pagRewardedAdInteractionCallback = adCallback;
            ad.showAd(activity);
        }
    }

    /**
     * Each handler reports for currentAd before forwarding, and skips only the forwarding when no
     * dispatcher is registered.
     */
    private final PAGRewardedAdInteractionCallback adCallback = new PAGRewardedAdInteractionCallback() {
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

        @Override
        public void onUserEarnedReward(PAGRewardItem item) {
            // A reward is reported for the displayed result before the item is passed on to the
            // dispatcher.
            AdEventReporter.reportReward(currentAd);
            if (interactionWrapper != null) {
                interactionWrapper.notifyUserEarnedReward(item);
            }
        }

        @Override
        public void onUserEarnedRewardFail(PAGErrorModel error) {
            // Unlike the other events, a reward failure is not reported to AdEventReporter; it is
            // only forwarded, and only when a dispatcher exists.
            if (interactionWrapper != null) {
                interactionWrapper.notifyUserEarnedRewardFail(error);
            }
        }
    };

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }
}
