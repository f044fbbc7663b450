// Stand-in for the Pangle SDK's mediation rewarded load configuration; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.mediation.adapter;

import android.content.Context;
import android.os.Bundle;

public class PAGMRewardAdConfiguration extends PAGMAdConfiguration {

    public PAGMRewardAdConfiguration(Context context, String bidResponse, Bundle serverParameters, Bundle mediationExtras,
                                  int childDirected, int gdprConsent, int doNotSell) {
        super(context, bidResponse, serverParameters, mediationExtras, childDirected, gdprConsent, doNotSell);
    }
}
