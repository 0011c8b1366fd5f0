// Stand-in for gRPC's ClientCalls.ThreadlessExecutor (grpc-stub internals): runs a blocking call's callbacks on the waiting thread.
package Oe;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public final class c_2 implements Executor {
    private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    private volatile boolean shutdown;

    @Override
    public void execute(Runnable task) {
        if (shutdown) {
            task.run();
        } else {
            queue.add(task);
        }
    }

    /** Waits for a task, then runs it and any others queued. */
    public void a() throws InterruptedException {
        Runnable task = queue.take();
        while (task != null) {
            task.run();
            task = queue.poll();
        }
    }

    /** Later tasks run at once; those still queued run now. */
    public void shutdown() {
        shutdown = true;
        Runnable task;
        while ((task = queue.poll()) != null) {
            task.run();
        }
    }
}
