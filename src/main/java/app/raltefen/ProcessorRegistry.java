/*
 * Hands out one TaskQueue per type, made on first request and cached after that. Its worker thread
 * is named Agent- plus the type name, so CORE gets Agent-CORE.
 */
package app.raltefen;

import java.util.HashMap;

/**
 * The agent's named processors: one serial queue per type, each on its own worker thread.
 */
public final class ProcessorRegistry {
    public static final HashMap<ProcessorType, TaskQueue> queues = new HashMap<>();

    /**
     * Synchronized, so concurrent first requests for one type share a single queue.
     */
    public static synchronized TaskQueue get(ProcessorType type) {
        TaskQueue queue = queues.get(type);
        if (queue == null) {
            queue = new TaskQueue(new WorkerThread("Agent-" + type.name()), false);
            queues.put(type, queue);
        }
        return queue;
    }

    public enum ProcessorType {
        CORE,
        DATA_PROCESSOR
    }
}
