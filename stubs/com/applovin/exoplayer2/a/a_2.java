/* Stand-in for an obfuscated ExoPlayer analytics collector repackaged inside the AppLovin SDK. */
package com.applovin.exoplayer2.a;

public final class a_2 {
    /** Hands the event time to the listener. */
    public static void q(b_2.a_2 eventTime, b_2 listener) {
        listener.a(eventTime);
    }
}
