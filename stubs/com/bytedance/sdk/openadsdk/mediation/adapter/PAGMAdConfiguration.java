// Stand-in for the Pangle SDK's mediation load configuration base; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.mediation.adapter;

import android.content.Context;
import android.os.Bundle;

/**
 * One adn load: the context, the bid payload (null outside bidding), the adn's server parameters
 * ("adn_slot_id"), the adapter's extras from the slot and the privacy flags.
 */
public class PAGMAdConfiguration {

    private final Context context;
    private final String bidResponse;
    private final Bundle serverParameters;

    public PAGMAdConfiguration(Context context, String bidResponse, Bundle serverParameters, Bundle mediationExtras,
                               int childDirected, int gdprConsent, int doNotSell) {
        this.context = context;
        this.bidResponse = bidResponse;
        this.serverParameters = serverParameters;
    }

    public Context getContext() {
        return context;
    }

    public String getBidResponse() {
        return bidResponse;
    }

    public Bundle getServerParameters() {
        return serverParameters;
    }
}
