// Stand-in for StartApp's (Start.io) NativeAdDetails; the StartApp SDK is not on Maven Central.
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

public interface NativeAdDetails {
    Bitmap getImageBitmap();

    Bitmap getSecondaryImageBitmap();

    String getTitle();

    String getDescription();

    String getCallToAction();

    String getCategory();

    String getInstalls();

    void registerViewForInteraction(View view);
}
