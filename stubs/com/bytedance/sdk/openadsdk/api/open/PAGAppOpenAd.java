// Stand-in for Pangle's PAGAppOpenAd; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGBaseAd;

public abstract class PAGAppOpenAd extends PAGBaseAd {

    public abstract void show(Activity activity);

    public abstract void setAdInteractionCallback(PAGAppOpenAdInteractionCallback callback);

    public abstract void setAdInteractionListener(PAGAppOpenAdInteractionListener listener);
}
