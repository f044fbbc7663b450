// Stand-in for AppLovin MAX's MaxError; the served SDK cannot run under Robolectric here (see README).
package com.applovin.mediation;

public interface MaxError {
    /**
     * Only the message here; the SDK's MaxError also gives an error code.
     */
    String getMessage();
}
