/*
 * Runs as an agent task, so a failure here is logged and not thrown.
 */
package app.raltefen;

/**
 * Refreshes the monitor's app state from the tracker's current process state and publishes it.
 */
public final class AppStateTask extends AgentTask {
    public final AppStateMonitor monitor;

    public AppStateTask(AppStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void execute() {
        // Stores, under "fl.app.state", the name of the state that the tracker's current
        // transition moved to.
        monitor.state.attributes.put("fl.app.state", monitor.tracker.current.to.name());
        // Marked started before publishing, so listeners called from publish already see it set.
        monitor.started.set(true);
        monitor.publish(monitor.state);
    }
}
