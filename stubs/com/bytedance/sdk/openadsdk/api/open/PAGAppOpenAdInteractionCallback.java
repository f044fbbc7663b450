// Stand-in for Pangle's PAGAppOpenAdInteractionCallback; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.open;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public abstract class PAGAppOpenAdInteractionCallback implements PAGAppOpenAdInteractionListener {

    public void onAdShowFailed(PAGErrorModel error) {
    }
}
