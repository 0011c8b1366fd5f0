// Stand-in for play-services-measurement's delayed-task runnable (measurement internals, not served): kind 4 runs a DelayedTask that is still pending.
package runners;

import app.media.DelayedTask;

public final class ScheduledRunnable implements Runnable {
    public final int kind;
    public final Object task;
    public final Object host;
    public final boolean flag;

    public ScheduledRunnable(int kind, Object task, Object host, boolean flag) {
        this.kind = kind;
        this.task = task;
        this.host = host;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind == 4) {
            // A task cancelled since it was posted has scheduledAt 0 and does not run.
            DelayedTask delayedTask = (DelayedTask) task;
            boolean pending = delayedTask.scheduledAt != 0;
            delayedTask.scheduledAt = 0;
            if (pending) {
                delayedTask.execute();
            }
        }
    }
}
