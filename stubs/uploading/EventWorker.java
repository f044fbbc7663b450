/* Stand-in for datatransport's upload worker (renamed there): it holds the event store it cleans. */
package uploading;

import eventstore.EventStore;

public class EventWorker {
    public EventStore store;
}
