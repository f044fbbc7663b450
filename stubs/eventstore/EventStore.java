/* Stand-in for the event store of Google's datatransport library (renamed there), which a copied lambda in com/applovin/exoplayer2/a/z0_2 is written against. */
package eventstore;

import logevents.DroppedEvent;

public interface EventStore {
    void recordDroppedEvent(int count, DroppedEvent.Reason reason, String logSource);

    void cleanUp();

    interface Transform<T, U> {
        U apply(T value);
    }
}
