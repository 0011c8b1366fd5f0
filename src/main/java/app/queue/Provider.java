/*
 * Supplies an RxJava Scheduler through a single getter method.
 */
package app.queue;

import io.reactivex.rxjava3.core.Scheduler;

public interface Provider {
    Scheduler getScheduler();
}
