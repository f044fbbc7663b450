// Stand-in for StartApp's (Start.io) AdEventListener; the StartApp SDK is not on Maven Central.
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
