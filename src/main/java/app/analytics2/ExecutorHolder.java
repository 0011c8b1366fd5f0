/*
 * A thread pool that passes its core size, maximum size, keep-alive time, unit and queue straight
 * to ThreadPoolExecutor and adds nothing else.
 */
package app.analytics2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder extends ThreadPoolExecutor {
    public ExecutorHolder(int minThreads, int maxThreads, long keepAliveSeconds, TimeUnit timeUnit, BlockingQueue<Runnable> queue) {
        super(minThreads, maxThreads, keepAliveSeconds, timeUnit, queue);
    }
}
