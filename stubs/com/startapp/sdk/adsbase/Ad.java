// Stand-in for StartApp's (Start.io) Ad; the StartApp SDK is not on Maven Central.
package com.startapp.sdk.adsbase;

public class Ad {
    protected String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
