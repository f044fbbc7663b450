// Stand-in for Pangle's PAGRewardedAd; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGBaseAd;

public abstract class PAGRewardedAd extends PAGBaseAd {

    public abstract void show(Activity activity);

    public abstract void setAdInteractionCallback(PAGRewardedAdInteractionCallback callback);

    public abstract void setAdInteractionListener(PAGRewardedAdInteractionListener listener);
}
