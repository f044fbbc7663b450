// Stand-in for the Pangle SDK's network response; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.component.net;

public class NetResponse {

    private final String body;

    public NetResponse(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
