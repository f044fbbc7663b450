// Stand-in for Pangle's PAGRewardedAdLoadListener; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

public interface PAGRewardedAdLoadListener extends PAGLoadListener<PAGRewardedAd> {
}
