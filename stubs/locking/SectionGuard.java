/* Stand-in for datatransport's synchronization guard (renamed there): z0_2 implements its critical section. */
package locking;

public interface SectionGuard {
    interface Section<T> {
        T runPendingDelayedMessage();
    }
}
