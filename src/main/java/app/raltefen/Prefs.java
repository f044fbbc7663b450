/*
 * Reads and writes single values in the private preferences file analytics_agent, which it fetches
 * again from the agent context on every call. A missing key reads back as the given default.
 */
package app.raltefen;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The agent's own preferences.
 */
public final class Prefs {
    public static SharedPreferences prefs() {
        return com.google.gson.internal.AppGlobals.agentContext.getSharedPreferences("analytics_agent", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    /**
     * Each write opens its own editor and applies it. Later reads see the value at once, while the
     * disk write runs in the background.
     */
    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
