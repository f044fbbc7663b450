// Stand-in for the Pangle SDK's mediation app open ad; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.mediation.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionCallback;

public abstract class PAGMAppOpenAd extends PAGMBaseAd {

    public PAGAppOpenAdInteractionCallback pagAppOpenAdInteractionCallback;

    public abstract void showAd(Activity activity);
}
