/*
 * Subscribers sit in a copy-on-write set, so each one is kept only once. publish enqueues one
 * report task per subscriber on the CORE queue and does nothing when there are none.
 */
package app.raltefen;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A source of values: each published value is handed to every subscriber from the core queue.
 */
public class StateHolder<T> extends ProcessorBase {
    public final Set<ValueListener<T>> listeners = new CopyOnWriteArraySet<>();

    public StateHolder() {
        super(ProcessorRegistry.get(ProcessorRegistry.ProcessorType.CORE));
    }

    public void subscribe(ValueListener<T> listener) {
        listeners.add(listener);
    }

    public void publish(final T value) {
        // Walks a snapshot of the set, so a subscriber added during this loop misses this value.
        for (final ValueListener<T> listener : listeners) {
            enqueue(new AgentTask() {
                @Override
                public void execute() {
                    listener.report(value);
                }
            });
        }
    }
}
