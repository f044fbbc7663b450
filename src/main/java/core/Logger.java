/*
 * Nothing is logged until enabled is set true; messages below level, INFO by default, such as
 * DEBUG, are dropped.
 */
package core;

import android.util.Log;

/**
 * The analytics agent's logger: writes to logcat when enabled, from the set priority up.
 */
public final class Logger {
    public static boolean enabled;
    public static int level = Log.INFO;

    public static void log(int priority, String message) {
        if (enabled && priority >= level) {
            Log.println(priority, "AnalyticsAgent", message);
        }
    }
}
