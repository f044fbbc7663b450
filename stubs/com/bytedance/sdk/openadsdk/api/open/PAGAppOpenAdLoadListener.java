// Stand-in for Pangle's PAGAppOpenAdLoadListener; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.open;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

public interface PAGAppOpenAdLoadListener extends PAGLoadListener<PAGAppOpenAd> {
}
