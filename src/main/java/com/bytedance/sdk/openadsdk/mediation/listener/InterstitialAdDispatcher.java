/*
 * Passes interstitial ad events on to the one listener or callback supplied at construction. Each
 * field is checked for null so the absent one is skipped, and show, click and dismiss reach either
 * kind.
 */
package com.bytedance.sdk.openadsdk.mediation.listener;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public class InterstitialAdDispatcher {
  private PAGInterstitialAdInteractionListener listener;
  private PAGInterstitialAdInteractionCallback callback;

  public InterstitialAdDispatcher(
      PAGInterstitialAdInteractionListener listener) {
    this.listener = listener;
  }

  public InterstitialAdDispatcher(PAGInterstitialAdInteractionCallback callback) {
    this.callback = callback;
  }

  /**
   * Forwarded to the callback only; a dispatcher built with a listener ignores this call.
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
