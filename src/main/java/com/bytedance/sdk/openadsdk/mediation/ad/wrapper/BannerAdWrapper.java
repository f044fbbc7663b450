/*
 * Presents a mediated banner behind the PAGBannerAd interface. The constructor starts loading
 * through an AdLoadManager backed by a BannerAdLoader and reports the outcome to the caller's load
 * listener. Displaying happens through getBannerView: it drops expired results, takes the first
 * survivor's PAGMBannerAd, installs this wrapper's adCallback on it and returns that adapter's
 * view. Interaction events are reported through AdEventReporter against currentAd, then forwarded
 * to the last registered dispatcher. The shown flag lets only the first getBannerView call yield
 * the real view.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.wrapper;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.load.banner.BannerAdLoadListener;
import com.bytedance.sdk.openadsdk.mediation.ad.AdLoadManager;
import com.bytedance.sdk.openadsdk.mediation.listener.BannerAdDispatcher;
import com.bytedance.sdk.openadsdk.mediation.loader.BannerAdLoader;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMBannerAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMBannerAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.cache.AdCache;
import com.bytedance.sdk.openadsdk.mediation.callback.AdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.error.AdErrorCodes;
import com.bytedance.sdk.openadsdk.mediation.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.mediation.request.BiddingResult;

import java.util.List;
import java.util.Map;

public class BannerAdWrapper extends PAGBannerAd {
    /**
     * Set by the first getBannerView call and not cleared in this class; volatile makes the write
     * visible across threads.
     */
    public volatile boolean shown = false;
    private final AdLoadManager<PAGMBannerAdConfiguration> adLoader;
    /**
     * Kept so that placeholder Views can be built in getBannerView.
     */
    private final Context context;
    /**
     * Holds the adapter's view after a successful pick. It stays null when every result has
     * expired, and the fallback then replaces it with an empty View.
     */
    private View bannerView;
    private BiddingResult currentAd;
    /**
     * Each setter replaces this, so only the latest callback or listener gets events; it is null
     * until one is set.
     */
    private BannerAdDispatcher interactionWrapper;

    /**
     * Loading begins immediately. The listener receives this wrapper on success, or the code and
     * message on failure, and getBannerView later reads results from the same adLoader.
     */
    public BannerAdWrapper(Context context, AdSlot slot, final BannerAdLoadListener listener) {
        this.context = context;
        adLoader = new AdLoadManager<>(new BannerAdLoader());
        adLoader.load(context, slot, new AdLoadCallback() {
            @Override
            public void onSuccess() {
                listener.onAdLoaded(BannerAdWrapper.this);
            }

            @Override
            public void onError(PAGErrorModel error) {
                listener.onError(error.getErrorCode(), error.getErrorMessage());
            }
        });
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
    public View getBannerView() {
        // Repeat calls get a fresh empty View instead of the ad's view, so the real banner is
        // handed out only once per wrapper.
        if (shown) {
            return new View(context);
        }
        shown = true;
        // Index 0 of the loader's ranking is captured before filtering, so the show request and
        // any all-expired error are reported against the top-ranked result.
        List<BiddingResult> sortedAds = adLoader.getSortedResults();
        BiddingResult result0 = sortedAds.get(0);
        AdEventReporter.reportShowRequest(result0, adLoader.getLoadInfo());

        int i = 0;
        // Removes expired entries in place. i advances only when an entry is kept, since a removal
        // shifts the next one into slot i. For [A, B expired, C]: A is kept and i becomes 1; B is
        // removed, so C moves to 1; C is kept, leaving [A, C].
        while (i < sortedAds.size()) {
            if (AdCache.getInstance().isExpired(sortedAds.get(i))) {
                sortedAds.remove(sortedAds.get(i));
            } else {
                i++;
            }
        }
        // With no unexpired result, a show-request error with code 71003 is reported and any
        // dispatcher is told the show failed. bannerView stays null, so the fallback below
        // supplies an empty View.
        if (sortedAds.size() == 0) {
            AdEventReporter.reportShowRequestError(result0, adLoader.getLoadInfo(), 71003);
            if (interactionWrapper != null) {
                interactionWrapper.notifyAdShowFailed(new PAGErrorModel(71003, AdErrorCodes.getMessage(71003)));
            }
        } else {
            currentAd = sortedAds.get(0);
            // The surviving list is reported with the chosen ad first, and that result is removed
            // from AdCache before its view is taken.
            adLoader.reportResults(true, 2, sortedAds);
            AdEventReporter.reportShowStart(currentAd);
            AdCache.getInstance().remove(currentAd);
            PAGMBannerAd ad = (PAGMBannerAd) currentAd.getAd();
            // Installed before the adapter's view is fetched, so callbacks fired while the view is
            // created or attached reach this wrapper.
            ad.pagBannerAdInteractionCallback = adCallback;
            bannerView = ad.getBannerView();
        }
        // Covers both the all-expired case and an adapter that returns null, so this method's
        // first call returns a non-null View.
        if (bannerView == null) {
            bannerView = new View(context);
        }
        return bannerView;
    }

    @Override
    public void setAdInteractionCallback(PAGBannerAdInteractionCallback callback) {
        interactionWrapper = new BannerAdDispatcher(callback);
    }

    @Override
    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        interactionWrapper = new BannerAdDispatcher(listener);
    }

    @Override
    public void destroy() {

    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    /**
     * Each handler reports the event for currentAd, then forwards it when a dispatcher is
     * registered; the report happens either way.
     */
    private PAGBannerAdInteractionCallback adCallback = new PAGBannerAdInteractionCallback() {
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
