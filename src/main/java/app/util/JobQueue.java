package app.util;

import java.util.ArrayList;

import util.handler.Clock;

/**
 * The session's connect attempts waiting on the clock. {@link #schedule} posts one attempt after
 * the delay given; the session's retries are scheduled only when {@link #jobs} is empty, so at most
 * one waits, and an attempt now (a reconnect asked for, the network back) only when no other
 * attempt now is {@link #pending}.
 */
public final class JobQueue {
    public final Clock clock;
    public final Runnable job;
    /** The attempts posted and not yet run. */
    public final ArrayList jobs = new ArrayList();
    /** The attempts posted to run now (with no delay), not yet run. */
    public final ArrayList pending = new ArrayList();
    /** Set while attempts wait for the network to come back; cleared when it does. */
    public boolean postponed;

    public JobQueue(Clock clock, Runnable job) {
        this.clock = clock;
        this.job = job;
    }

    public final void schedule(long delayMillis) {
        Runnable attempt = new Runnable() {
            @Override
            public void run() {
                jobs.remove(this);
                pending.remove(this);
                job.run();
            }
        };
        jobs.add(attempt);
        if (delayMillis == 0L) {
            pending.add(attempt);
        }
        clock.postDelayed(attempt, delayMillis);
    }

    /** Drops every attempt still waiting. */
    public final void clear() {
        for (Object attempt : new ArrayList(jobs)) {
            clock.removeCallbacks((Runnable) attempt);
        }
        jobs.clear();
        pending.clear();
    }
}
