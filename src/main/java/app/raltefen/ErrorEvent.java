/*
 * Plain data holder; the timestamp is taken when the event is built, not when it is reported.
 */
package app.raltefen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A raw error from the crash channel, before ErrorReporter turns it into a report.
 */
public final class ErrorEvent {
    public final String type;
    /**
     * Read only for uncaught errors, where ErrorReporter attaches it to the report.
     */
    public final List breadcrumbs = new ArrayList();
    public final long timestamp = System.currentTimeMillis();
    public final String message;
    public final String errorClass;
    public final Throwable throwable;
    public final Map<String, String> params;
    /**
     * Starts empty; ErrorReporter passes it into the report as it is.
     */
    public final Map<String, String> extras = new HashMap<>();

    public ErrorEvent(String type, String message, String errorClass, Throwable throwable, Map<String, String> params) {
        this.type = type;
        this.message = message;
        this.errorClass = errorClass;
        this.throwable = throwable;
        this.params = params;
    }
}
