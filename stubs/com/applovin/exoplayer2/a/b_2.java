/* Stand-in for an obfuscated ExoPlayer analytics listener repackaged inside the AppLovin SDK, with its event time. */
package com.applovin.exoplayer2.a;

public interface b_2 {
    void a(a_2 eventTime);

    final class a_2 {
    }
}
