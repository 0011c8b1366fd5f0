/*
 * Three shared scheduled thread pools, each built lazily on first get(), with a thread factory
 * that names each thread and sets its Android priority before running the task.
 */
package app.components;

import android.os.Process;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The app's shared background executors, each made on first use: a = background (CPU work),
 * b = lite (short tasks), c = blocking (I/O).
 */
public final class ExecutorsRegistrar {
    /**
     * Pool size is the processor count minus one, clamped to 2 through 4: eight cores give min(7,
     * 4) = 4, and two cores give max(2, 1) = 2.
     */
    public static final ExecutorRef a = new ExecutorRef(() -> Executors.newScheduledThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), factory("Firebase Background", Process.THREAD_PRIORITY_BACKGROUND)));
    public static final ExecutorRef b = new ExecutorRef(() -> Executors.newScheduledThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors()), factory("Firebase Lite", Process.THREAD_PRIORITY_DEFAULT)));
    public static final ExecutorRef c = new ExecutorRef(() -> Executors.newScheduledThreadPool(4, factory("Firebase Blocking", Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_LESS_FAVORABLE)));

    private ExecutorsRegistrar() {
    }

    private static ThreadFactory factory(String name, int priority) {
        // Each pool gets its own counter, so thread names run #0, #1 and so on within that pool.
        AtomicLong count = new AtomicLong();
        return runnable -> {
            Thread thread = Executors.defaultThreadFactory().newThread(() -> {
                // Set inside the new thread, because Process.setThreadPriority changes the calling
                // thread.
                Process.setThreadPriority(priority);
                runnable.run();
            });
            thread.setName(name + " Thread #" + count.getAndIncrement());
            return thread;
        };
    }
}
