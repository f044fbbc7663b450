/*
 * Makes every pool thread a daemon named AgentScheduler, so it never keeps the JVM running.
 */
package app.raltefen;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryImpl implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "AgentScheduler");
        thread.setDaemon(true);
        return thread;
    }
}
