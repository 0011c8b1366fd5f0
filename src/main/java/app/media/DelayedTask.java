/*
 * Runs a subclass's execute() after a delay on the main looper, using one handler shared by every
 * DelayedTask. schedule() cancels any pending post, stamps scheduledAt and posts postRunnable;
 * cancel() zeroes scheduledAt and removes that post.
 */
package app.media;

import android.os.Handler;

import app.parcel.Preconditions;

public abstract class DelayedTask {
    public final AreaToString host;
    public final runners.ScheduledRunnable postRunnable;
    /**
     * Wall-clock millis of the latest schedule() call; zero after cancel().
     */
    public volatile long scheduledAt;

    public abstract void execute();

    public static volatile handlers.ScheduledHandler handler;

    public DelayedTask(AreaToString host) {
        Preconditions.checkNotNull(host);
        this.host = host;
        this.postRunnable = new runners.ScheduledRunnable(4, this, host, false);
    }

    public final void cancel() {
        this.scheduledAt = 0;
        getHandler().removeCallbacks(this.postRunnable);
    }

    public final void schedule(long delayMillis) {
        cancel();
        // A negative delay leaves the task cancelled, with nothing posted.
        if (delayMillis >= 0) {
            this.host.getClock().getClass();
            this.scheduledAt = System.currentTimeMillis();
            if (!getHandler().postDelayed(this.postRunnable, delayMillis)) {
                this.host.getLogger().error.logValue(Long.valueOf(delayMillis), "Failed to schedule delayed post. time");
            }
        }
    }

    public final Handler getHandler() {
        if (handler != null) {
            return handler;
        }
        handlers.ScheduledHandler current;
        // Double-checked creation on the volatile static: the re-test under the class lock stops
        // two threads from each building a handler.
        synchronized (DelayedTask.class) {
            if (handler == null) {
                handler = new handlers.ScheduledHandler(this.host.getContext().getMainLooper(), 3);
            }
            current = handler;
        }
        return current;
    }
}
