// Stand-in for the Pangle SDK's mediation bidding token callback; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.mediation.adapter.rtb;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public interface PAGMRtbCallback {

    void onSuccess(String token);

    void onFailure(PAGErrorModel error);
}
