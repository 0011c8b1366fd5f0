package app.sync;

import app.queue.TaskQueue;

/**
 * An object that callers lock while they change it, holding the queue of work that waits on it:
 * the url pool is one (BackgroundServicePlugin clears the queue under the pool's lock when the
 * session ends). The queue runs its tasks on the calling thread.
 */
public abstract class LockedValue {
    public final Object value = new TaskQueue(Runnable::run);
}
