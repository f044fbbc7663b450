// Stand-in for the Pangle SDK's network client holder; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.net;

import com.bytedance.sdk.component.net.NetClient;

public class NetClientHolder {

    private static final NetClientHolder instance = new NetClientHolder();
    private final NetClient netClient = new NetClient();

    public static NetClientHolder getInstance() {
        return instance;
    }

    public NetClient getNetClient() {
        return netClient;
    }
}
