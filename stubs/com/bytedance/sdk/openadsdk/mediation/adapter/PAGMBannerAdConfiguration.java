// Stand-in for the Pangle SDK's mediation banner load configuration; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.mediation.adapter;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;

public class PAGMBannerAdConfiguration extends PAGMAdConfiguration {

    private final PAGBannerSize pagBannerSize;

    public PAGMBannerAdConfiguration(Context context, String bidResponse, Bundle serverParameters, Bundle mediationExtras,
                                     int childDirected, int gdprConsent, int doNotSell, PAGBannerSize pagBannerSize) {
        super(context, bidResponse, serverParameters, mediationExtras, childDirected, gdprConsent, doNotSell);
        this.pagBannerSize = pagBannerSize;
    }

    public PAGBannerSize getPagBannerSize() {
        return pagBannerSize;
    }
}
