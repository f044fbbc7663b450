/*
 * The static processEvent lets the session manager see each event before the sink can. The
 * constructor hands its sink to the SessionManager it creates, so both feed the same FrameSink.
 */
package app.raltefen;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs each event past the session manager, then keeps it for upload.
 */
public final class SessionEngine {
    public final Lock lock = new ReentrantLock();
    public final FrameSink sink;
    public final SessionManager sessions;

    public SessionEngine(FrameSink sink) {
        this.sink = sink;
        this.sessions = new SessionManager(sink);
    }

    public static void processEvent(SessionEngine engine, Event event) {
        engine.sessions.onEvent(event);
        // REPORTING events only drive the sessions; every other event is kept.
        if (event.getType() != EventType.REPORTING) {
            engine.sink.submitEvent(event);
        }
    }
}
