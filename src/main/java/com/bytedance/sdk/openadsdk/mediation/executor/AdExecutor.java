/*
 * Moves mediation work off the main thread: execute hands tasks to one shared pool, and getHandler
 * lazily creates a single handler thread that every caller then shares.
 */
package com.bytedance.sdk.openadsdk.mediation.executor;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads of the mediation layer: a pool for loads and bidding (which blocks while
 * waiting for tokens) and one handler thread for load timeouts.
 */
public class AdExecutor {

    /**
     * A cached pool starts threads on demand and reuses idle ones; daemon threads do not keep the
     * process alive.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "pagm_task");
        thread.setDaemon(true);
        return thread;
    });
    private static Handler handler;

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * synchronized, so concurrent first calls start only one handler thread; nothing here quits it
     * afterwards.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("pagm_timeout");
            thread.setDaemon(true);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
