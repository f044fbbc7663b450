/*
 * Sets up the analytics agent on its CORE processor queue. queue() returns the single Agent, and
 * each nested AgentTask performs one setup step when executed: registering modules, attaching the
 * report chain, chaining the crash handler, starting the cold start measure, or setting the
 * background session flag. The tasks share state through the static fields here and through the
 * AgentConfig, Hub, ReportManager and PerformanceTracker singletons.
 */
package tracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.raltefen.AgentTask;
import app.raltefen.ErrorEvent;
import app.raltefen.PerformanceTracker;
import app.raltefen.ProcessorBase;
import app.raltefen.ProcessorRegistry;
import app.raltefen.ReportManager;

/**
 * The agent's main queue and the setup tasks App posts to it when analytics starts.
 */
public final class Agent extends ProcessorBase {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Modules registered by ModulesTask, appended in the order they are posted; duplicates are
     * kept.
     */
    public static final ArrayList<Object> modules = new ArrayList<>();
    public static Agent instance;
    // Performance metrics turned on at start, as bits (16: cold start)
    public static int metricsFlags;

    private Agent() {
        // Binds the agent to the CORE processor, the same one Platform.prepare gets first.
        super(ProcessorRegistry.get(ProcessorRegistry.ProcessorType.CORE));
    }

    /**
     * Synchronized so that concurrent first calls still create only one Agent.
     */
    public static synchronized Agent queue() {
        if (instance == null) {
            instance = new Agent();
        }
        return instance;
    }

    public static final class ModulesTask extends AgentTask {
        public final Context context;
        public final List<Object> list;

        public ModulesTask(Context context, List<Object> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public void execute() {
            // Appends to the static list, so running the task twice adds the same entries twice.
            modules.addAll(list);
        }
    }

    /**
     * Attaches the report chain, so the events queued at its head until now go through.
     */
    public static final class SetupTask extends AgentTask {
        @Override
        public void execute() {
            ReportManager.getInstance().pipeline.chain.head.attachListener(null);
        }
    }

    /**
     * Sends uncaught exceptions to the crash channel, then to the handler that was set before.
     */
    public static final class ExceptionsTask extends AgentTask {
        public final boolean capture;

        public ExceptionsTask(boolean capture) {
            this.capture = capture;
        }

        @Override
        public void execute() {
            if (!capture) {
                return;
            }
            // Captures the handler in place when the task runs, so that handler still runs after
            // the crash is published and the earlier crash behaviour is kept.
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable error) {
                    Hub.getInstance().crash.publish(new ErrorEvent("uncaught", error.getMessage(), error.getClass().getName(), error, null));
                    // When there was no earlier handler, the crash event is only published.
                    if (previous != null) {
                        previous.uncaughtException(thread, error);
                    }
                }
            });
        }
    }

    /**
     * Turns on the performance metrics in flags and starts the cold start measure.
     */
    public static final class MetricsTask extends AgentTask {
        public final int flags;
        public final Context context;

        public MetricsTask(int flags, Context context) {
            this.flags = flags;
            this.context = context;
        }

        @Override
        public void execute() {
            // Overwrites any earlier flags rather than adding to them.
            metricsFlags = flags;
            PerformanceTracker tracker = new PerformanceTracker();
            // The measure starts from PerformanceTracker.startNanos rather than from now, so the
            // time before this task ran is counted.
            tracker.startTime = PerformanceTracker.startNanos;
            tracker.started = true;
            // Publishing the tracker with started set lets ProviderSet's lifecycle listener report
            // the cold start on the first resume; until then that listener ignores resumes.
            PerformanceTracker.instance = tracker;
        }
    }

    public static final class SessionsTask extends AgentTask {
        public final boolean includeBackground;

        public SessionsTask(boolean includeBackground) {
            this.includeBackground = includeBackground;
        }

        @Override
        public void execute() {
            // Stored in the shared AgentConfig, where every caller of getInstance sees it.
            AgentConfig.getInstance().includeBackgroundSessions = includeBackground;
        }
    }
}
