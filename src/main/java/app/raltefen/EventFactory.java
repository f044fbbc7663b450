/*
 * Builds flush frames, whose code and reason go into a FrameFlushPayload.
 */
package app.raltefen;

public final class EventFactory {
    /**
     * A flush frame telling frame sinks to send what they hold; SessionManager gives the codes.
     */
    public static Frame createEvent(int code, String reason) {
        return new Frame(EventType.FLUSH_FRAME, new FrameFlushPayload(code, reason));
    }
}
