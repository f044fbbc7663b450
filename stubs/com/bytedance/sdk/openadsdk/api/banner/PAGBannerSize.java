// Stand-in for Pangle's PAGBannerSize; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerSize {

    private final int width;
    private final int height;

    public PAGBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
