package threads;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * The scheduler ServiceFactory's scheduler binding (id 6) hands on.
 */
public final class SchedulerHolder {
    public final Scheduler scheduler;

    public SchedulerHolder(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
