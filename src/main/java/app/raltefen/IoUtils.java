/*
 * Small helpers for the agent: a metric-flag test, a quiet close and an HTTP error report.
 */
package app.raltefen;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;

import tracking.Agent;
import tracking.Hub;

public final class IoUtils {
    /**
     * True when the performance metric with this bit was turned on at start.
     */
    public static boolean isEnabled(int flag) {
        // A bit test: with flags 0b101, flag 0b100 gives true and flag 0b010 gives false.
        return (Agent.metricsFlags & flag) != 0;
    }

    public static void closeQuietly(Closeable closeable) {
        // A null closeable is ignored, and an IOException from close is swallowed.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reports a failed upload kept from before as an error on the crash channel.
     */
    public static void reportError(String message, int code, String reportId, boolean fatal) {
        HashMap<String, String> params = new HashMap<>();
        params.put("report_identifier", reportId);
        // Published with type "http" and no throwable, so ErrorReporter gives it severity 1 and
        // exception flag 0.
        Hub.getInstance().crash.publish(new ErrorEvent("http", message, "HTTP " + code, null, params));
    }
}
