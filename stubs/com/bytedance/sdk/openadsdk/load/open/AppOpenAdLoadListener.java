// Stand-in for the Pangle SDK's internal app open load listener; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.load.open;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;

public interface AppOpenAdLoadListener {

    void onAdLoaded(PAGAppOpenAd ad);

    void onError(int code, String message);
}
