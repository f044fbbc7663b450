/*
 * Packs session timing into a SESSION_INFO frame under fl.session.* keys.
 */
package app.raltefen;

public final class FrameFactory {
    /**
     * A session frame: the start time, start and end on the elapsed-realtime clock, and the type.
     */
    public static Frame createSessionFrame(long startTime, long startRealtime, long endRealtime, int sessionType) {
        JsonPayload payload = new JsonPayload();
        payload.fields.put("fl.session.timestamp", startTime);
        // Elapsed-realtime values keep counting through sleep and ignore wall-clock changes, so
        // end minus start gives the session length even if the user changes the clock.
        payload.fields.put("fl.session.elapsed.start.time", startRealtime);
        payload.fields.put("fl.session.elapsed.end.time", endRealtime);
        payload.fields.put("fl.session.type", sessionType);
        return new Frame(EventType.SESSION_INFO, payload);
    }
}
