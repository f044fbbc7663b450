// Stand-in for the Pangle SDK's network callback; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.component.net.callback;

import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.executor.NetExecutor;

import java.io.IOException;

public interface NetCallback {

    void onResponse(NetExecutor executor, NetResponse response);

    void onFailure(NetExecutor executor, IOException e);
}
