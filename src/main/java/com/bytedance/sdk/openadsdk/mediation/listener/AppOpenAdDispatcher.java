/*
 * Forwards app-open ad events to the listener or the callback it was built with. Each constructor
 * fills exactly one of the two fields, so every notify call reaches at most one target, and a null
 * argument turns every call into a no-op.
 */
package com.bytedance.sdk.openadsdk.mediation.listener;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;

public class AppOpenAdDispatcher {
  private PAGAppOpenAdInteractionListener listener;
  private PAGAppOpenAdInteractionCallback callback;

  public AppOpenAdDispatcher(PAGAppOpenAdInteractionListener listener) {
    this.listener = listener;
  }

  public AppOpenAdDispatcher(PAGAppOpenAdInteractionCallback callback) {
    this.callback = callback;
  }

  /**
   * Forwarded to the callback only, so a dispatcher built with a listener does nothing here.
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
