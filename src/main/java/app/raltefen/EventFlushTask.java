package app.raltefen;

/**
 * An {@link AgentTask} specifically designed for processing an {@link Event} using the provided {@link SessionEngine}.
 */
public final class EventFlushTask extends AgentTask {
    public final SessionEngine engine;
    public final Event event;
    public final EngineCallback callback;

    /**
     * Constructs a new {@code EventFlushTask} instance.
     *
     * @param engine   The {@link SessionEngine} used for processing the event.
     * @param event    The {@link Event} to be processed.
     * @param callback Notified after the event is processed, may be {@code null}.
     */
    public EventFlushTask(SessionEngine engine, Event event, EngineCallback callback) {
        this.engine = engine;
        this.event = event;
        this.callback = callback;
    }

    /**
     * Executes the event processing task.
     */
    @Override
    public void execute() {
        // Processing and the callback both run under the engine lock. If processing throws, the
        // lock is still released and the callback is skipped.
        engine.lock.lock();
        try {
            SessionEngine.processEvent(engine, event);
            // A null callback is allowed.
            if (callback != null) {
                callback.done();
            }
        } finally {
            engine.lock.unlock();
        }
    }
}
