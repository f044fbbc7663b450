package app.raltefen;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import d4.StateOrdinals;
import p.StateUtils;

/**
 * An {@link EventListener} that manages sessions in the event processing system.
 */
public final class SessionManager implements EventListener {
    public AtomicBoolean                  stickySetComplete; // Thread-safe flag to track if a set of sticky frames is considered complete.
    public Map<EventType, Event>          stickyFrames;      // The latest event of each sticky type.
    public FrameSink                      sink;              // The Frame Sink for sending the session frame.
    public boolean                        sessionActive = false; // Indicates whether the current session is active.
    public Timer                          finalizeTimer = null;  // Timer used for scheduling the finalization of a session.
    public FinalizeTimerTask              finalizeTask = null;   // Task associated with the finalizeTimer.

    /**
     * Long.MIN_VALUE marks "no session". startSession only creates a session while this holds it,
     * and reset restores it together with the two realtime fields.
     */
    public long sessionStartTime     = Long.MIN_VALUE; // Timestamp when the session started.
    public long sessionStartRealtime = Long.MIN_VALUE; // Elapsed realtime when the session started.
    public long sessionEndTime       = Long.MIN_VALUE; // Elapsed realtime when the session ended.
    public int  sessionType          = 1; // The type of session.

    public int state = 1; // The current state of the session; 1 is the initial state.

    /**
     * Builds the parameters of a session event with optional duration.
     *
     * @param startTime The start time of the event.
     * @param message   The message describing the event.
     * @param endTime   The end time of the event (pass Long.MIN_VALUE if not applicable).
     */
    @SuppressWarnings("SameParameterValue")
    public static void logSessionEvent(long startTime, String message, long endTime) {
        Map<String, String> params = new HashMap<>();
        params.put("fl.session.elapsed.start.time", String.valueOf(startTime));
        // Long.MIN_VALUE means no end time, so end and duration are added only when one exists.
        // For example, start 1000 and end 4500 give a duration of 3500.
        if (endTime != Long.MIN_VALUE) {
            params.put("fl.session.elapsed.end.time", String.valueOf(endTime));
            params.put("fl.session.duration", String.valueOf(endTime - startTime));
        }
        params.put("fl.session.message", message);
    }

    /**
     * Checks if the given session context represents an active session.
     *
     * @param ctx The {@link SessionContext} to be checked.
     * @return {@code true} if represents an active session, {@code false} otherwise.
     */
    public static boolean isActiveSession(SessionContext ctx) {
        // Requires the session state to hold 2 and the app state to hold 1, both checked with
        // StateUtils.contains.
        return StateUtils.contains(ctx.sessionState, 2)
            && StateUtils.contains(ctx.appState, 1);
    }

    /**
     * Constructor for creating a SessionManager.
     *
     * @param sink The {@link FrameSink} for sending session frames.
     */
    public SessionManager(FrameSink sink) {
        this.sink = sink;
        if (stickyFrames == null) {
            stickyFrames = new HashMap<>();
        }

        // Every sticky type is seeded with a null value. The containsKey check in onEvent relies
        // on these keys, and the completeness check treats a null value as "not yet received".
        stickyFrames.clear();
        stickyFrames.put(EventType.SESSION_INFO, null);
        stickyFrames.put(EventType.APP_STATE, null);
        stickyFrames.put(EventType.APP_INFO, null);
        stickyFrames.put(EventType.REPORTED_ID, null);
        stickyFrames.put(EventType.DEVICE_PROPERTIES, null);
        stickyFrames.put(EventType.SESSION_ID, null);
        /* Sticky set is CONSIDERED complete when all of the sticky events have been received. */
        stickySetComplete = new AtomicBoolean(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void onEvent(Event e) {
        // Check for FLUSH_FRAME event
        if (e.getType().equals(EventType.FLUSH_FRAME)) {
            FrameFlushPayload payload = (FrameFlushPayload) e.getPayload();
            // "Session Finalized" flushes are ignored entirely. "Sticky set is complete" flushes,
            // and any flush while no session runs, skip the mid-session frame but still resend
            // the session id.
            if (!"Session Finalized".equals(payload.reason)) {
                if (!"Sticky set is complete".equals(payload.reason) && sessionStartTime > 0) {
                    // A flush in the middle of a session sends a frame spanning from the start to
                    // now, and the session stays open.
                    long curTime = SystemClock.elapsedRealtime();
                    logSessionEvent(sessionStartRealtime, "Flush In Middle", curTime);
                    Frame frame = FrameFactory.createSessionFrame(sessionStartTime, sessionStartRealtime, curTime, sessionType);
                    sendFrame(frame);
                }

                // Unless the session was finalized, resend the session_id event.
                Event sessionIdEvent = stickyFrames.get(EventType.SESSION_ID);
                // Nothing is sent when no session id event is stored, for example after reset has
                // cleared it.
                if (sessionIdEvent != null) {
                    sendEvent(sessionIdEvent);
                }
            }
            return;
        }

        // Check for a REPORTING event
        if (e.getType().equals(EventType.REPORTING)) {
            SessionContext ctx = (SessionContext) e.getPayload();
            // Cases are the ordinal of the current state.
            switch (StateUtils.of(state)) {
                case 1:
                    if (StateUtils.contains(ctx.sessionState, 2)) {
                        if (sessionActive && !ctx.sessionActive) {
                            sessionActive = false;
                        }

                        boolean reporting = StateUtils.contains(ctx.sessionState, 2)
                            && StateUtils.contains(ctx.appState, 2);
                        // The finalize timer starts unless the context reports an active session
                        // that this manager has not marked active.
                        if (reporting && (sessionActive || !ctx.sessionActive)) {
                            startFinalizeTimer(ctx.sessionTimeout);

                            setState(3);
                        }
                    }
                    break;
                case 2:
                    if (isActiveSession(ctx)) {
                        // Returning to an active session drops the pending finalization and the
                        // recorded end time.
                        cancelTimers();
                        sessionEndTime = Long.MIN_VALUE;

                        setState(2);
                    }

                    /* If not active, state does not change. */
                    break;
                case 3:
                    if (isActiveSession(ctx)) {
                        // finalizeSession calls reset, which sets state to 1 and clears the start
                        // time and session id. So setState(2) must come after it, and startSession
                        // can then create a new session.
                        finalizeSession();

                        setState(2);

                        startSession(ctx);
                    } else {
                        boolean reporting = StateUtils.contains(ctx.sessionState, 3)
                            && StateUtils.contains(ctx.appState, 2);

                        if (reporting) {
                            startFinalizeTimer(ctx.sessionTimeout);

                            setState(5);
                        }
                    }
                    break;
                case 4:
                    if (isActiveSession(ctx)) {
                        // Same order as the case above: finalize first, then set the state, then
                        // start the new session.
                        finalizeSession();

                        setState(2);

                        startSession(ctx);
                    } else {
                        boolean active = StateUtils.contains(ctx.sessionState, 3)
                            && StateUtils.contains(ctx.appState, 1);

                        if (active) {
                            // The pending finalization is dropped, and the end time it recorded is
                            // cleared.
                            cancelTimers();
                            sessionEndTime = Long.MIN_VALUE;

                            setState(4);
                        }
                    }
                    break;
                case 0:
                    if (isActiveSession(ctx)) {
                        // The context's active flag is copied only here. Case 1 later compares
                        // against it.
                        sessionActive = ctx.sessionActive;

                        setState(2);

                        startSession(ctx);
                    } else {
                        boolean active = StateUtils.contains(ctx.sessionState, 3)
                            && StateUtils.contains(ctx.appState, 1);

                        if (active) {
                            setState(4);

                            startSession(ctx);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // Process crash
        if (e.getType().equals(EventType.ANALYTICS_ERROR)) {
            // Timers are cancelled and a frame ending now is sent. State and start times are not
            // reset here.
            if (((ErrorReportData) e.getPayload()).errorCode == 3) {
                cancelTimers();

                sessionEndTime = SystemClock.elapsedRealtime();
                // Positive start times only. This excludes the Long.MIN_VALUE "no session" marker
                // as well as zero.
                boolean active = sessionStartTime > 0;
                if (active) {
                    logSessionEvent(sessionStartRealtime, "Process Crash", sessionEndTime);
                    Frame frame = FrameFactory.createSessionFrame(sessionStartTime, sessionStartRealtime, sessionEndTime, sessionType);
                    sendFrame(frame);
                }
            }
        }

        // On-device deletion
        if (e.getType().equals(EventType.CCPA_DELETION)) {

            Event deleteEvent = EventFactory.createEvent(8, "Delete Data");
            sendEvent(deleteEvent);
        }

        EventType ev = e.getType();
        // Only the seeded sticky types are stored, and each new event replaces the previous one of
        // its type.
        if (stickyFrames.containsKey(ev)) {
            e.prepare();
            stickyFrames.put(ev, e);
        }
        // Once all sticky frames are present, flush the frame queue
        if (!stickySetComplete.get()) {
            // Complete only when every seeded type has a non-null event. reset clears SESSION_ID,
            // so completion has to be reached again after finalization.
            boolean complete = true;
            for (Map.Entry<EventType, Event> entry : stickyFrames.entrySet()) {
                if (entry.getValue() == null) {
                    complete = false;
                }
            }
            // Set of frames is complete at this point
            if (complete) {
                // The flag is set before the notification goes out, so later events skip this
                // check until reset clears it.
                stickySetComplete.set(true);

                /* Send an event indicating the sticky set is complete.
                * To be interpreted by any FrameSinks as indication to flush any pending data. */
                Event stickyComplete = EventFactory.createEvent(1, "Sticky set is complete");
                sendEvent(stickyComplete);

                // Report any stored HTTP errors and clear them.
                int httpCode = Prefs.getInt("last_streaming_http_error_code", Integer.MIN_VALUE);
                String bulkReportError = Prefs.getString("last_streaming_http_error_message", "");
                String reportIdentifier = Prefs.getString("last_streaming_http_report_identifier", "");


                // Integer.MIN_VALUE is the "nothing stored" default. The keys are removed only
                // after reporting, so each stored error is reported once.
                if (httpCode != Integer.MIN_VALUE) {
                    IoUtils.reportError(bulkReportError, httpCode, reportIdentifier, false);
                    Prefs.remove("last_streaming_http_error_code");
                    Prefs.remove("last_streaming_http_error_message");
                    Prefs.remove("last_streaming_http_report_identifier");
                }

                httpCode = Prefs.getInt("last_legacy_http_error_code", Integer.MIN_VALUE);
                bulkReportError = Prefs.getString("last_legacy_http_error_message", "");
                reportIdentifier = Prefs.getString("last_legacy_http_report_identifier", "");

                if (httpCode != Integer.MIN_VALUE) {
                    IoUtils.reportError(bulkReportError, httpCode, reportIdentifier, false);
                    Prefs.remove("last_legacy_http_error_code");
                    Prefs.remove("last_legacy_http_error_message");
                    Prefs.remove("last_legacy_http_report_identifier");
                }

                // This may store Long.MIN_VALUE if no session has started yet.
                Prefs.putLong("last_streaming_session_id", sessionStartTime);
                return;
            }

        }
        /* Notification events received after the sticky set is complete trigger a push token refresh event. */
        if (stickySetComplete.get() && e.getType().equals(EventType.NOTIFICATION)) {
            Event pushTokenUpdated = EventFactory.createEvent(7, "Push Token Refreshed");
            sendEvent(pushTokenUpdated);
        }
    }

    /**
     * Starts a new session based on the provided session context.
     *
     * @param ctx The {@link SessionContext} containing session-related information.
     */
    public void startSession(SessionContext ctx) {
        // Sessions start only when the app state holds 1.
        if (!StateUtils.contains(ctx.appState, 1)) {
            return;
        }

        /* Create new session, if there isn't a running session. */
        if (sessionStartTime == Long.MIN_VALUE
            && stickyFrames.get(EventType.SESSION_ID) == null) {
            sessionStartTime = ctx.startTime;
            sessionStartRealtime = SystemClock.elapsedRealtime();

            // sessionType is 2 when StateOrdinals.of yields 1, otherwise 0.
            sessionType = StateOrdinals.of(ctx.sessionState) == 1 ? 2 : 0;
            // The session id event is sent only for a positive start time. sessionEndTime is
            // normally Long.MIN_VALUE here, so no end is logged.
            if (sessionStartTime > 0) {
                logSessionEvent(sessionStartRealtime, "Generate Session Id", sessionEndTime);
                Event sessionId = FrameFactory.createSessionFrame(sessionStartTime, sessionStartRealtime, sessionEndTime, sessionType);
                sendEvent(sessionId);
            }

            // Runs even when the start time was not positive.
            updateSessionFlags(true);
        }
    }

    /**
     * Updates session-related flags based on the session context.
     *
     * @param start {@code true} if a session has started, {@code false} otherwise.
     */
    public void updateSessionFlags(final boolean start) {
        // Without a sink, neither start times nor sessionStarted are updated.
        if (sink != null) {
            AgentTask task = new AgentTask() {
                @Override
                public void execute() throws Exception {
                    /* Only set the start times if session has actually started. */
                    if (start) {
                        SessionData sessionData = AppCore.getInstance().sessionData;

                        // The fields are read when the task runs, not when it is queued, so a
                        // later reset can change what gets stored.
                        long sessionStartTime     = SessionManager.this.sessionStartTime;
                        long sessionStartRealtime = SessionManager.this.sessionStartRealtime;

                        sessionData.sessionStartTime.set(sessionStartTime);
                        sessionData.sessionStartRealtime.set(sessionStartRealtime);
                        if (!sessionData.listeners.isEmpty()) {
                            // Listeners are notified from a snapshot of the list, posted to the
                            // main thread.
                            ArrayList list = new ArrayList<>(sessionData.listeners);
                            ListenerNotifier notifier = new ListenerNotifier(list);
                            new Handler(Looper.getMainLooper()).post(notifier);
                        }
                    }

                    SessionData sessionData = AppCore.getInstance().sessionData;
                    sessionData.sessionStarted.set(start);
                }
            };
            sink.completeAsync(task);
        }
    }

    /**
     * Set the current session state.
     *
     * @param to the new session state
     */
    public void setState(int to) {
        // Nothing happens, including the two surrounding calls, when the current state already
        // holds the target according to StateUtils.contains.
        if (StateUtils.contains(this.state, to)) {
            return;
        }

        com.applovin.impl.sdk.SessionStateLog.name(this.state);
        this.state = to;
        com.applovin.impl.sdk.SessionStateLog.name(to);
    }

    /**
     * Cancels any active session-related timers.
     */
    public synchronized void cancelTimers() {
        // Both references are nulled so that the check in startFinalizeTimer sees no pending
        // timer.
        if (finalizeTimer != null) {
            finalizeTimer.cancel();
            finalizeTimer = null;
        }
        if (finalizeTask != null) {
            finalizeTask.cancel();
            finalizeTask = null;
        }
    }

    /**
     * Starts the finalize timer for a session.
     *
     * @param delay The delay before finalizing the session in milliseconds.
     */
    public void startFinalizeTimer(long delay) {
        cancelTimers();

        // This end time is kept by FinalizeTimerTask when it fires.
        sessionEndTime = SystemClock.elapsedRealtime();

        boolean active = sessionStartTime > 0;
        if (active) {
            logSessionEvent(sessionStartRealtime, "Start Session Finalize Timer", sessionEndTime);
            Event frame = FrameFactory.createSessionFrame(sessionStartTime, sessionStartRealtime, sessionEndTime, sessionType);
            sendEvent(frame);
        }
        synchronized (this) {
            if (finalizeTimer != null) {
                cancelTimers();
            }

            // A cancelled Timer cannot schedule again, so a new one, with its own thread, is
            // created on every call. Timer.schedule throws on a negative delay.
            finalizeTimer = new Timer("FlurrySessionTimer");
            finalizeTask = new FinalizeTimerTask();
            finalizeTimer.schedule(finalizeTask, delay);
        }
    }

    /**
     * Sends a frame to the frame sink.
     *
     * @param f The frame to be sent.
     */
    public void sendFrame(Frame f) {
        if (sink != null) {
            f.prepare();
            sink.submitFrame(f);
        }
    }

    /**
     * Sends an event to the frame sink.
     *
     * @param e The frame to be sent.
     */
    public void sendEvent(Event e) {
        if (sink != null) {
            e.prepare();
            sink.submitEvent(e);
        }
    }

    /**
     * Reset the state variables.
     */
    public void reset() {
        stickyFrames.put(EventType.SESSION_ID, null);
        stickySetComplete.set(false);

        sessionStartTime = Long.MIN_VALUE;
        sessionStartRealtime = Long.MIN_VALUE;
        sessionEndTime = Long.MIN_VALUE;

        state = 1;
        sessionActive = false;
    }

    /**
     * Finalize and send the session.
     */
    public void finalizeSession() {
        // Without a positive start time this returns early, and reset does not run.
        if (sessionStartTime <= 0) {
            return;
        }

        cancelTimers();

        sessionEndTime = SystemClock.elapsedRealtime();
        boolean active = sessionStartTime > 0;
        if (active) {
            Frame frame = FrameFactory.createSessionFrame(sessionStartTime, sessionStartRealtime, sessionEndTime, sessionType);
            sendFrame(frame);
        }

        // The reason text matches the check in the FLUSH_FRAME branch of onEvent, where it
        // suppresses the mid-session frame and the session id resend.
        sendFrame(EventFactory.createEvent(3, "Session Finalized"));

        updateSessionFlags(false);

        // Runs last so that the frame above still uses the start times.
        reset();
    }

    /**
     * {@link TimerTask} for finalizing a session after a timer expires.
     */
    public final class FinalizeTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the timer's own thread, under the manager's lock as onEvent does. The timer
            // is cancelled from inside its task, which stops it after this run.
            synchronized (SessionManager.this) {
                // A task cancelled while it waited for the lock does nothing.
                if (finalizeTask != this) {
                    return;
                }
                cancelTimers();

                // Keep the end time recorded when the timer was started.
                if (sessionEndTime <= 0) {
                    sessionEndTime = SystemClock.elapsedRealtime();
                }
                boolean active = sessionStartTime > 0;
                if (active) {
                    Frame frame = FrameFactory.createSessionFrame(sessionStartTime, sessionStartRealtime, sessionEndTime, sessionType);
                    sendFrame(frame);
                }

                sendFrame(EventFactory.createEvent(3, "Session Finalized"));

                updateSessionFlags(false);

                reset();
            }
        }
    }
}
