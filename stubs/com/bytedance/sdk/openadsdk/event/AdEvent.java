// Stand-in for the Pangle SDK's ad event type (type argument of AdNetLoader only); the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.event;

public class AdEvent {
}
