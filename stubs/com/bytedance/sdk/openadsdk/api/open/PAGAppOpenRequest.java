// Stand-in for Pangle's PAGAppOpenRequest; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.open;

import com.bytedance.sdk.openadsdk.api.PAGRequest;

public class PAGAppOpenRequest extends PAGRequest {
}
