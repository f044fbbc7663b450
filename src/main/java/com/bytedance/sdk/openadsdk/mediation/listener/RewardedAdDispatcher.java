/*
 * Routes rewarded ad events to the single listener or callback given at construction; the other
 * stays null and is skipped. Besides show, click and dismiss, it forwards reward outcomes, passing
 * the reward item unchanged to either target.
 */
package com.bytedance.sdk.openadsdk.mediation.listener;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;

public class RewardedAdDispatcher {
  private PAGRewardedAdInteractionListener listener;
  private PAGRewardedAdInteractionCallback callback;

  public RewardedAdDispatcher(PAGRewardedAdInteractionListener listener) {
    this.listener = listener;
  }

  public RewardedAdDispatcher(PAGRewardedAdInteractionCallback callback) {
    this.callback = callback;
  }

  /**
   * Reaches the callback only; nothing happens for a dispatcher built with a listener.
   */
  public void notifyAdShowFailed(PAGErrorModel error) {
    if (callback != null) {
      callback.onAdShowFailed(error);
    }
  }

  public void notifyAdShowed() {
    if (listener != null) {
      listener.onAdShowed();
    }
    if (callback != null) {
      callback.onAdShowed();
    }
  }

  public void notifyAdClicked() {
    if (listener != null) {
      listener.onAdClicked();
    }
    if (callback != null) {
      callback.onAdClicked();
    }
  }

  public void notifyAdDismissed() {
    if (listener != null) {
      listener.onAdDismissed();
    }
    if (callback != null) {
      callback.onAdDismissed();
    }
  }

  /**
   * The listener receives the error code and message as separate arguments while the callback gets
   * the whole model. When a listener is set, error must therefore be non-null, or a
   * NullPointerException is thrown here.
   */
  public void notifyUserEarnedRewardFail(PAGErrorModel error) {
    if (listener != null) {
      listener.onUserEarnedRewardFail(error.getErrorCode(), error.getErrorMessage());
    }
    if (callback != null) {
      callback.onUserEarnedRewardFail(error);
    }
  }

  public void notifyUserEarnedReward(PAGRewardItem item) {
    if (listener != null) {
      listener.onUserEarnedReward(item);
    }
    if (callback != null) {
      callback.onUserEarnedReward(item);
    }
  }
}
