/*
 * Two outcomes end a mediated load: a plain success, or an error carried as a PAGErrorModel.
 */
package com.bytedance.sdk.openadsdk.mediation.callback;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

/**
 * Final answer of a mediated load, given once on the main looper.
 */
public interface AdLoadCallback {

    void onSuccess();

    void onError(PAGErrorModel error);
}
