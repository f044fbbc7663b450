// Stand-in for the Pangle SDK's internal rewarded load listener; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.load.reward;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;

public interface RewardedAdLoadListener {

    void onAdLoaded(PAGRewardedAd ad);

    void onError(int code, String message);
}
