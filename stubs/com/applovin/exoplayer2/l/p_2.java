/* Stand-in for an obfuscated ExoPlayer class repackaged inside the AppLovin SDK: its listener-set event. */
package com.applovin.exoplayer2.l;

public final class p_2 {
    public interface a_2<T> {
        void invoke(T listener);
    }
}
