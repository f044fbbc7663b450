/*
 * Wraps an AppLovin MAX rewarded ad. load gets the ad through the SDK's getInstance factory, sets
 * this object as its listener and reports the load result to the stored RewardLoadListener. show
 * stores a display listener and a reward listener, then shows the ad only if it is ready. After
 * that, SDK events are routed here: hide and display failure go to the display listener, and the
 * reward goes to the reward listener.
 */
package ads3;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import revenue.AdRevenueListener;

import ads2.RewardedManager;

import app.ads3.RewardedDisplayListener;
import app.ads3.RewardLoadListener;
import app.ads3.RewardType;
import app.ads3.RewardListener;
import app.ads3.RewardedAdSource;

/**
 * load loads the ad and show displays it. Events go to the listeners those two calls
 * stored.
 */
public final class RewardedAdLoader implements RewardedAdSource, MaxRewardedAdListener {
    public final String adUnitId;
    public MaxRewardedAd ad;
    public RewardLoadListener callback;
    public RewardedDisplayListener displayListener;
    public RewardListener rewardListener;

    public RewardedAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public final void show(Activity activity, RewardedManager.RewardedCallback displayCallback, RewardedManager.RewardedCallback rewardCallback) {
        // The listeners are stored before the readiness check, so they remain set even when this
        // call reports failure.
        this.displayListener = displayCallback;
        this.rewardListener = rewardCallback;
        // isReady is checked as well as null, so calling show before a load finishes reports
        // failure instead of showing.
        if (adUnitId == null || ad == null || !ad.isReady()) {
            displayCallback.onRewardedFailed("Reward was not init");
        } else {
            ad.setRevenueListener(new AdRevenueListener(activity));
            ad.showAd();
        }
    }

    @Override
    public final RewardedAdSource load(Activity activity, RewardLoadListener listener) {
        this.callback = listener;
        if (adUnitId != null) {
            ad = MaxRewardedAd.getInstance(adUnitId, activity);
            ad.setListener(this);
            ad.loadAd();
        }
        return this;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        if (callback != null) {
            // A successful load is signalled by passing this loader to onAdLoaded.
            callback.onAdLoaded(this);
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        // On hide, the display listener gets onAdClosed and then onAdOpened, in that order.
        if (displayListener != null) {
            displayListener.onAdClosed();
            displayListener.onAdOpened();
        }
    }

    @Override
    public final void onAdClicked(MaxAd ad) {

    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // Clearing the ad makes a later show report failure.
        ad = null;
        if (callback != null) {
            callback.onAdFailed(error.getMessage());
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A display failure sends the error message first and then onAdOpened.
        if (displayListener != null) {
            displayListener.onAdError(error.getMessage());
            displayListener.onAdOpened();
        }
    }

    @Override
    public final void onRewardedVideoStarted(MaxAd ad) {

    }

    @Override
    public final void onRewardedVideoCompleted(MaxAd ad) {

    }

    @Override
    public final void onUserRewarded(MaxAd ad, MaxReward reward) {
        if (rewardListener != null) {
            // Only the reward label is passed on, wrapped in a RewardType.
            String label = reward.getLabel();
            reward.getAmount();
            rewardListener.onUserRewarded(new RewardType(label));
        }
    }
}
