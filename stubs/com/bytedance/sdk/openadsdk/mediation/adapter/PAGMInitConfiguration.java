// Stand-in for the Pangle SDK's mediation adapter init configuration; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.mediation.adapter;

import android.content.Context;
import android.os.Bundle;

/**
 * What an adapter's initialize gets: the context, the adn's server parameters ("app_id") and the
 * init limits. No adapter here reads them.
 */
public class PAGMInitConfiguration {

    public PAGMInitConfiguration(Context context, Bundle serverParameters, int initTimeout, int readTimeout, int maxRetry) {
    }
}
