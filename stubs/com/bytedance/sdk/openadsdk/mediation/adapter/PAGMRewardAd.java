// Stand-in for the Pangle SDK's mediation rewarded ad; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.mediation.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionCallback;

public abstract class PAGMRewardAd extends PAGMBaseAd {

    public PAGRewardedAdInteractionCallback pagRewardedAdInteractionCallback;

    public abstract void showAd(Activity activity);
}
