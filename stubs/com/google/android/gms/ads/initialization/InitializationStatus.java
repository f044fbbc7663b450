// Stand-in for Google Mobile Ads' InitializationStatus; play-services-ads is not usable here (see README).
package com.google.android.gms.ads.initialization;

/**
 * Empty here; the SDK's reports each adapter's status.
 */
public class InitializationStatus {
}
