/*
 * Base class for queue work that funnels every run through one catch.
 */
package app.raltefen;

import core.Logger;

/**
 * A unit of work for a queue. A failure is logged and does not stop the queue.
 */
public abstract class AgentTask implements Runnable {
    public abstract void execute() throws Exception;

    /**
     * run() is final, so every subclass goes through the catch. A failing execute() is logged at
     * level 6 and the worker thread carries on.
     */
    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            Logger.log(6, "Task failed: " + e);
        }
    }
}
