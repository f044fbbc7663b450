// Stand-in for Pangle's PAGNativeAdData; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;

public interface PAGNativeAdData {

    View getAdLogoView();

    String getButtonText();

    String getDescription();

    PAGImageItem getIcon();

    PAGMediaView getMediaView();

    String getTitle();
}
