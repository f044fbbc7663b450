// Stand-in for the Pangle SDK's mediation adapter init callback; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.mediation.adapter;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public interface PAGMInitializationCompleteCallback {

    void onInitializationSucceeded();

    void onInitializationFailed(PAGErrorModel error);
}
