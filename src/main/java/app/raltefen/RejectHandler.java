/*
 * Gets the keyed task back out of the refused runnable with TaskScheduler.unwrap and has the
 * scheduler untag it. A runnable that unwraps to null is left alone.
 */
package app.raltefen;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Drops a rejected task from the scheduler's groups.
 */
public final class RejectHandler implements RejectedExecutionHandler {
    public final TaskScheduler scheduler;

    public RejectHandler(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        Keyed task = TaskScheduler.unwrap(runnable);
        if (task != null) {
            scheduler.untag(task);
        }
    }
}
