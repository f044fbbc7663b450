// Stand-in for the Pangle SDK's mediation load callback; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.mediation.adapter;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public interface PAGMAdLoadCallback<T> {

    void onSuccess(T ad);

    void onFailure(PAGErrorModel error);
}
