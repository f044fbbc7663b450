// Stand-in for the Pangle SDK's network request base; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.component.net.executor;

import okhttp3.OkHttpClient;

/**
 * One request to a URL, sent through the client it was made by.
 */
public abstract class NetExecutor {

    protected final OkHttpClient client;
    protected String url;

    protected NetExecutor(OkHttpClient client) {
        this.client = client;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
