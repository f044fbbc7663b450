package app.raltefen;

/**
 * A {@link AgentTask} specifically designed for processing an {@link Event} using the provided {@link SessionEngine}.
 */
public final class EventFlushTask extends AgentTask {
    public final SessionEngine processor;
    public final Event              frame;
    public final Callback callback;

    /**
     * Constructs a new {@code EventFlushTask} instance.
     *
     * @param processor The {@link SessionEngine} used for processing the event.
     * @param frame     The {@link Event} to be processed.
     * @param callback  Notified after the event is processed, may be {@code null}.
     */
    public EventFlushTask(SessionEngine processor, Event frame, EngineCallback callback) {
        this.processor = processor;
        this.frame     = frame;
        this.callback = callback;
    }

    /**
     * Executes the event processing task.
     */
    @Override
    public void execute() {
        // Processing and the callback both run under the processor lock. If processing throws, the
        // lock is still released and the callback is skipped.
        processor.lock.lock();
        try {
            SessionEngine.processEvent(processor, frame);
            // A null callback is allowed.
            if (callback != null) {
                ((EngineCallback)callback).done();
            }
        } finally {
            processor.lock.unlock();
        }
    }
}
