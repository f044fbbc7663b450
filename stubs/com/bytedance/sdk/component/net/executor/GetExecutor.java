// Stand-in for the Pangle SDK's GET request; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.component.net.executor;

import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.callback.NetCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a GET to the URL set, off the calling thread, and hands the body or the failure to the
 * callback.
 */
public class GetExecutor extends NetExecutor {

    public GetExecutor(OkHttpClient client) {
        super(client);
    }

    public void enqueue(NetCallback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(GetExecutor.this, new NetResponse(response.body().string()));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(GetExecutor.this, e);
            }
        });
    }
}
