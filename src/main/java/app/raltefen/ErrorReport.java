/*
 * An error event typed ANALYTICS_ERROR. The static counter hands out report ids starting at 1,
 * because ErrorReporter increments it before reading.
 */
package app.raltefen;

import java.util.concurrent.atomic.AtomicInteger;

public final class ErrorReport extends Event {
    public static final AtomicInteger counter = new AtomicInteger();

    public ErrorReport(ErrorReportData data) {
        super(data);
    }

    @Override
    public EventType getType() {
        return EventType.ANALYTICS_ERROR;
    }
}
