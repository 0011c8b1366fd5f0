// Stand-in for play-services-measurement's worker scheduler (measurement internals, not served): runs the service's work on its one worker thread.
package app.media;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MeasurementScheduler {
    private volatile Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Measurement Worker");
        thread.setDaemon(true);
        worker = thread;
        return thread;
    });

    /** Runs the task on the worker thread. */
    public void runOnWorker(Runnable task) {
        executor.execute(task);
    }

    /** Fails unless called on the worker thread (once there is one). */
    public void checkOnWorkerThread() {
        Thread current = worker;
        if (current != null && Thread.currentThread() != current) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
