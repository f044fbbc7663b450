// Stand-in for the Pangle SDK's mediation bidding token request; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.mediation.adapter.rtb;

import android.content.Context;
import android.os.Bundle;

/**
 * What an adapter's getBiddingToken gets. No adapter here reads it.
 */
public class PAGMRtbConfiguration {

    public PAGMRtbConfiguration(Context context, Bundle serverParameters, Bundle mediationExtras) {
    }
}
