/*
 * Shared session state kept in atomics and a copy-on-write list. Threads can read and update it
 * without a lock, and listeners can be added while the list is iterated. Both start times begin at
 * Long.MIN_VALUE.
 */
package app.raltefen;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The current session's start times and state; listeners run on the main thread when one starts.
 */
public final class SessionData {
    public final AtomicLong sessionStartTime = new AtomicLong(Long.MIN_VALUE);
    public final AtomicLong sessionStartRealtime = new AtomicLong(Long.MIN_VALUE);
    public final Collection<Runnable> listeners = new CopyOnWriteArrayList<>();
    public final AtomicBoolean sessionStarted = new AtomicBoolean(false);
}
