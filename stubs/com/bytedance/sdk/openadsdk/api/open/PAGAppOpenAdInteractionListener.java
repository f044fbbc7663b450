// Stand-in for Pangle's PAGAppOpenAdInteractionListener; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdInteractionListener {

    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
