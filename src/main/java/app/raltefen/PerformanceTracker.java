/*
 * Records elapsed time and memory growth since a baseline into a shared metrics map, then logs
 * that map once as a cold-start event. captureMemory writes three string values under keys the
 * caller chooses, and reportColdStart sends and empties the map.
 */
package app.raltefen;

import android.app.ActivityManager;
import android.content.Context;

import java.util.HashMap;

public final class PerformanceTracker {
    public static long startNanos = System.nanoTime();

    public static PerformanceTracker instance;

    public StartupListener listener;
    public long startTime;
    public long baseHeapUsed;
    public long baseSystemUsed;
    public boolean started = false;
    public boolean sent = false;
    public HashMap metrics = new HashMap();

    public static void captureMemory(PerformanceTracker tracker, Context context, String keyTime, String keyHeap, String keySystem) {
        tracker.getClass();
        // The nanosecond difference divided by 1e6 gives milliseconds, truncated by the cast, so
        // 2,500,000 ns gives 2.
        long deltaTime = (long) ((double) (System.nanoTime() - tracker.startTime) / 1.0E6D);

        Runtime runtime = Runtime.getRuntime();
        // Heap in use now minus the baseline. A garbage collection can drop usage under the
        // baseline, so negative results are clamped to zero.
        long usedHeap = ((runtime.totalMemory() - runtime.freeMemory()) - tracker.baseHeapUsed);
        if (usedHeap < 0L) {
            usedHeap = 0L;
        }
        ActivityManager.MemoryInfo info = MemoryUtils.getMemoryInfo(context);
        long usedSystem = (info.totalMem - info.availMem - tracker.baseSystemUsed);
        if (usedSystem < 0L) {
            usedSystem = 0L;
        }

        tracker.metrics.put(keyTime, Long.toString(deltaTime));
        tracker.metrics.put(keyHeap, Long.toString(usedHeap));
        tracker.metrics.put(keySystem, Long.toString(usedSystem));
    }

    public synchronized void reportColdStart() {
        // With nothing captured, nothing is logged.
        if (metrics.isEmpty()) {
            return;
        }

        Analytics analytics = Analytics.getInstance();

        if (!IoUtils.isEnabled(16)) {
            analytics.getClass();
        } else {
            analytics.logEvent("Flurry.ColdStartTime", 6, metrics, false, false);
        }

        // The map is cleared whether or not the event was logged, so each captured set is reported
        // at most once.
        metrics.clear();
    }
}
