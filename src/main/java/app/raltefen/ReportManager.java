/*
 * One lazily made singleton, created under the class lock, owns a pipeline whose chain is built
 * along with it. submit hands every event to the dispatch method of the chain head.
 */
package app.raltefen;

/**
 * Entry to the processing chain. Events wait at the head until the setup task attaches the chain.
 */
public final class ReportManager {
    public static ReportManager instance;

    public final Pipeline pipeline = new Pipeline();

    public static synchronized ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public void submit(Event event) {
        pipeline.chain.head.dispatch(event);
    }

    public static final class Pipeline {
        public final Chain chain = new Chain();
    }

    /**
     * Two links: the head takes events, the root runs them through the engine into the sender.
     */
    public static final class Chain {
        /**
         * The head has no engine, so it forwards to its parent. That parent is the root, which
         * holds a SessionEngine over a new DataSender.
         */
        public final ChainedTask head = new ReportStage(new ReportStage(null, new SessionEngine(new DataSender())), null);
    }
}
