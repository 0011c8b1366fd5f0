package app.queue;

import streams.Scheduler;

/**
 * Exposes a Scheduler, and implementations decide which one.
 */
public interface Provider {
    Scheduler getScheduler();
}
