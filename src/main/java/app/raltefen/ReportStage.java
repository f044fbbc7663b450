/*
 * Either a forwarding link or the root: the engine field, fixed at construction, picks which role
 * applies to every event.
 */
package app.raltefen;

/**
 * A link of the report chain: passes each delivered event to its parent, or at the root, where it
 * has the engine, queues it for the engine.
 */
public final class ReportStage extends ChainedTask {
    public final SessionEngine engine;

    public ReportStage(ChainedTask parent, SessionEngine engine) {
        super(parent);
        this.engine = engine;
    }

    @Override
    public void deliver(ChainEvent event) {
        if (engine == null) {
            forwardToParent(event);
        } else {
            // At the root every delivered event must be an Event, because any other ChainEvent
            // fails this cast.
            enqueue(new EventFlushTask(engine, (Event) event, null));
        }
    }
}
