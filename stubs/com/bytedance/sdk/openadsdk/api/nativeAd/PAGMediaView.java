// Stand-in for Pangle's PAGMediaView (type only); the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.widget.FrameLayout;

public class PAGMediaView extends FrameLayout {

    public PAGMediaView(Context context) {
        super(context);
    }
}
