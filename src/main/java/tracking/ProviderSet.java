/*
 * Listener side of the Hub: each field handles the values of the Hub channel with the same name
 * and submits events to the shared ReportManager. Most channels already carry events and share
 * FORWARD. reporting, timezone and lifecycle build new events, while appState, origin and crash
 * use their own reporters. The lifecycle listener reads the PerformanceTracker that Agent's
 * MetricsTask publishes.
 */
package tracking;

import com.applovin.mediation.adapters.LifecycleEventType;

import app.raltefen.AppStateReporter;
import app.raltefen.DefaultPayload;
import app.raltefen.ErrorReporter;
import app.raltefen.Event;
import app.raltefen.EventType;
import app.raltefen.Frame;
import app.raltefen.JsonPayload;
import app.raltefen.LifecycleEvent;
import app.raltefen.LocaleOrStateEvent;
import app.raltefen.OriginAttributeReporter;
import app.raltefen.PerformanceTracker;
import app.raltefen.ReportManager;
import app.raltefen.SessionContext;
import app.raltefen.ValueListener;

/**
 * One listener per Hub channel, each turning the channel's values into events for the report chain.
 */
public final class ProviderSet {
    /** Channels whose values are already events pass them on as they are. */
    public static final ValueListener<Object> FORWARD = new ValueListener<Object>() {
        @Override
        public void report(Object value) {
            // Values that are not Events, null included, are dropped without notice.
            if (value instanceof Event) {
                ReportManager.getInstance().submit((Event) value);
            }
        }
    };

    public static ProviderSet instance;

    public final int mode;
    public final AppStateReporter appState = new AppStateReporter();
    public final OriginAttributeReporter origin = new OriginAttributeReporter();
    public final ErrorReporter crash = new ErrorReporter();
    public final ValueListener<Object> session = FORWARD;
    public final ValueListener<Object> device = FORWARD;
    public final ValueListener<Object> network = FORWARD;
    public final ValueListener<Object> config = FORWARD;
    public final ValueListener<Object> consent = FORWARD;
    public final ValueListener<Object> userProperties = FORWARD;
    public final ValueListener<Object> location = FORWARD;
    public final ValueListener<Object> variants = FORWARD;
    public final ValueListener<Object> performance = FORWARD;

    /** Each session context becomes a REPORTING event for the session manager. */
    public final ValueListener<SessionContext> reporting = new ValueListener<SessionContext>() {
        @Override
        public void report(SessionContext context) {
            // Wraps the context unchanged in a REPORTING frame, one frame for each session context
            // that Hub's SessionTracker publishes.
            ReportManager.getInstance().submit(new Frame(EventType.REPORTING, context));
        }
    };

    /** Each time zone id is recorded as a LOCALE event. */
    public final ValueListener<String> timezone = new ValueListener<String>() {
        @Override
        public void report(String zone) {
            // One payload per zone change, holding only the fl.timezone field with the zone id.
            JsonPayload payload = new DefaultPayload();
            payload.fields.put("fl.timezone", zone);
            ReportManager.getInstance().submit(new LocaleOrStateEvent(payload, 0));
        }
    };

    /** The first resumed activity ends the cold start, which is measured and logged once. */
    public final ValueListener<LifecycleEvent> lifecycle = new ValueListener<LifecycleEvent>() {
        @Override
        public void report(LifecycleEvent event) {
            PerformanceTracker tracker = PerformanceTracker.instance;
            // All four conditions must hold. A resume before MetricsTask has run finds no tracker
            // and is ignored, and sent blocks every later resume.
            if (event.type == LifecycleEventType.RESUMED && tracker != null && tracker.started && !tracker.sent) {
                // Marked as sent before measuring, so this block runs at most once per tracker.
                tracker.sent = true;
                // Records memory under the three cold start keys before the report goes out.
                PerformanceTracker.captureMemory(tracker, com.google.gson.internal.AppGlobals.agentContext, "fl.cold.start.time", "fl.cold.start.runtime.memory", "fl.cold.start.system.memory");
                tracker.reportColdStart();
            }
        }
    };

    public ProviderSet(int mode) {
        this.mode = mode;
    }
}
