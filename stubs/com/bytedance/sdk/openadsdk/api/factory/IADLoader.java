// Stand-in for the Pangle SDK's per-format ad loader; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.factory;

import com.bytedance.sdk.openadsdk.api.PAGRequest;

public interface IADLoader<R extends PAGRequest, L> {

    void loadAd(String slotId, R request, L listener);
}
