/*
 * Wraps a fixed pool with exactly one thread, so submitted tasks run one at a time in submission
 * order on minimum-priority threads.
 */
package app.analytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ThreadPoolHolder {

    public ExecutorService executor;
    public ThreadPoolHolder() {
        executor = Executors.newFixedThreadPool(1, new PriorityThreadFactory());
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public class PriorityThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(final Runnable r) {
            final Thread t = new Thread(r);
            // Minimum priority lets these tasks yield CPU to normal-priority threads.
            t.setPriority(Thread.MIN_PRIORITY);
            return t;
        }
    }
}
