/*
 * Lays the raw error's fields out under fl.error.* keys in the payload map, which Event.toJson
 * serializes as the event's data.
 */
package app.raltefen;

import java.util.List;
import java.util.Map;

/**
 * The payload of an error report; errorCode is the severity, 3 for an uncaught or native error.
 */
public final class ErrorReportData extends JsonPayload {
    public final int errorCode;

    public ErrorReportData(int id, String type, long timestamp, String message, String errorClass, String stackTrace, int severity, int exceptionFlag, Map params, Map extras, List breadcrumbs, String threadName, String processName) {
        // Kept as a field as well as in the map, so callers can read the severity without parsing
        // the payload.
        this.errorCode = severity;
        fields.put("fl.error.id", id);
        fields.put("fl.error.type", type);
        fields.put("fl.error.timestamp", timestamp);
        fields.put("fl.error.message", message);
        fields.put("fl.error.class", errorClass);
        fields.put("fl.error.stacktrace", stackTrace);
        fields.put("fl.error.severity", severity);
        fields.put("fl.error.exception", exceptionFlag);
        // Null params or breadcrumbs are stored as null; ErrorReporter passes null breadcrumbs for
        // every error that is not uncaught.
        fields.put("fl.error.params", params);
        fields.put("fl.error.extras", extras);
        fields.put("fl.error.breadcrumbs", breadcrumbs);
        fields.put("fl.error.thread", threadName);
        fields.put("fl.error.process", processName);
    }
}
