// Stand-in for the Pangle SDK's network client; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.component.net;

import com.bytedance.sdk.component.net.executor.GetExecutor;

import okhttp3.OkHttpClient;

public class NetClient {

    private final OkHttpClient client = new OkHttpClient();

    public GetExecutor newGetExecutor() {
        return new GetExecutor(client);
    }
}
