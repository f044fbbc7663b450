/* Stand-in for datatransport's dropped-log-event record (renamed there): the reasons an event is dropped. */
package logevents;

public final class DroppedEvent {
    public enum Reason {
        MESSAGE_TOO_OLD
    }
}
