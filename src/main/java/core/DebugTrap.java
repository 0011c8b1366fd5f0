package core;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Thread helpers for the transport's pools.
 */
public final class DebugTrap {
    private DebugTrap() {
    }

    /**
     * A factory of daemon threads named by nameFormat, whose one %d is each thread's number (0 for
     * the first).
     */
    public static ThreadFactory newThreadFactory(String nameFormat) {
        AtomicLong count = new AtomicLong();
        return runnable -> {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            thread.setName(String.format(Locale.ROOT, nameFormat, count.getAndIncrement()));
            return thread;
        };
    }
}
