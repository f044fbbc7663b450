/*
 * Reads from a JVM system property whether analytics may start.
 */
package settings;

public final class AnalyticsSettings {
    /**
     * The analytics agent runs only when the analytics.enabled system property is "true": the app
     * carries a placeholder API key, so it has no account to report to by default.
     */
    public static boolean isEnabled() {
        // Boolean.getBoolean ignores case, and gives false when the property is unset or holds any
        // other text.
        return Boolean.getBoolean("analytics.enabled");
    }
}
