// Stand-in for the Pangle SDK's internal logger; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.component.utils;

import android.util.Log;

/**
 * Writes SDK log lines to logcat. log and debug lines are written only while debug logging is on
 * (PAGConfig debugLog); errors always are.
 */
public class Logger {

    private static volatile boolean debug;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void log(String tag, String key, Object... msgs) {
        if (debug) {
            Log.d(tag, key + " " + join(msgs));
        }
    }

    public static void debug(String tag, Object... msgs) {
        if (debug) {
            Log.d(tag, join(msgs));
        }
    }

    public static void error(String tag, Object... msgs) {
        Log.e(tag, join(msgs));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    private static String join(Object... msgs) {
        StringBuilder builder = new StringBuilder();
        for (Object msg : msgs) {
            builder.append(msg);
        }
        return builder.toString();
    }
}
