// Stand-in for the Pangle SDK's raw ad server response (type only); the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.core.model;

public class AdResponse {
}
