/*
 * Relays banner ad show, click and dismiss events to the single target, listener or callback, that
 * it was constructed with. The other field stays null and is skipped by every notify method.
 */
package com.bytedance.sdk.openadsdk.mediation.listener;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public class BannerAdDispatcher {
  private PAGBannerAdInteractionListener listener;
  private PAGBannerAdInteractionCallback callback;

  public BannerAdDispatcher(PAGBannerAdInteractionListener listener) {
    this.listener = listener;
  }

  public BannerAdDispatcher(PAGBannerAdInteractionCallback callback) {
    this.callback = callback;
  }

  /**
   * Show failures reach only a callback; with a listener as target, this method does nothing.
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
}
