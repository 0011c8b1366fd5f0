/*
 * Runs queued Singles in FIFO order, dispatching the head only when two rate limiters allow it.
 * drainQueue asks the queue's limiter for the head's permit cost and the shared limiter for one
 * permit, then takes the larger delay. A zero delay dispatches the head and recurses to the next
 * entry. A positive delay schedules a task and marks the queue scheduled. pause stops dispatching
 * until resume drains again.
 */
package app.rx.single;

import app.core.RateLimits;
import app.tasks.TaskDispatcher;

import analytics.DispatchingAction;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally;
import io.reactivex.rxjava3.internal.schedulers.ExecutorScheduler;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import ratelimit.PermitRecord;
import ratelimit.RateLimiter;

import shared.LimiterHolder;

public final class ThrottleQueue {
    public final LinkedList pending;
    /**
     * Volatile so that the unlocked pre-check in drainQueue sees current values; both flags are
     * checked again under the lock.
     */
    public volatile boolean paused;
    /**
     * While true, drainQueue does nothing.
     */
    public volatile boolean scheduled;
    public final Scheduler scheduler;
    public final Object lock;
    public final RateLimits clock;
    public final Scheduler workScheduler;

    public ThrottleQueue(ExecutorScheduler executorScheduler, RateLimits rateLimits) {
        this.pending = new LinkedList();
        this.lock = new Object();
        this.scheduler = executorScheduler;
        this.workScheduler = executorScheduler;
        this.clock = rateLimits;
        this.scheduled = false;
        this.paused = false;
    }

    /**
     * Blocks only future dispatches; an entry that is already subscribed keeps running.
     */
    public final void pause() {
        synchronized (this.lock) {
            if (!this.paused) {
                this.paused = true;
            }
        }
    }

    public final void resume() {
        boolean unpaused = false;
        synchronized (this.lock) {
            if (this.paused) {
                this.paused = false;
                unpaused = true;
            }
        }
        // Drains outside the lock, and only if this call cleared the flag, so resuming an unpaused
        // queue does nothing.
        if (unpaused) {
            drainQueue();
        }
    }

    public final void drainQueue() {
        if (!this.scheduled && !this.paused) {
            Object obj = this.lock;
            synchronized (obj) {
                if (!this.scheduled && !this.paused && this.pending.size() > 0) {
                    PendingSingle pendingSingle = (PendingSingle) this.pending.getFirst();
                    int permits = pendingSingle.permits;
                    this.workScheduler.getClass();
                    long now = this.workScheduler.now(TimeUnit.MILLISECONDS);
                    RateLimits limits = this.clock;
                    long permitCount = (long) permits;
                    long delay = ((RateLimiter) limits.limiter).delayFor(permitCount, now);
                    long sharedDelay = ((RateLimiter) ((LimiterHolder) limits.sharedHolder).limiter).delayFor(1L, now);
                    // A negative delay leaves the item queued without rescheduling.
                    long max = delay >= 0 ? Math.max(delay, sharedDelay) : -1L;
                    // Delays are milliseconds from now. For example, a queue delay of 0 and a
                    // shared delay of 300 give max 300, so a task is scheduled 300 ms out. A queue
                    // delay of 0 and a shared delay of 0 dispatch at once.
                    if (max == 0) {
                        // The entry is removed and both limiters are charged before subscribing,
                        // so the recursive pass sees these permits as used.
                        this.pending.remove(pendingSingle);
                        RateLimits rateLimits = this.clock;
                        RateLimiter sharedLimiter = (RateLimiter) ((LimiterHolder) rateLimits.sharedHolder).limiter;
                        sharedLimiter.getClass();
                        PermitRecord sharedRecord = new PermitRecord();
                        sharedRecord.time = now;
                        sharedRecord.count = 1L;
                        sharedLimiter.records.add(sharedRecord);
                        sharedLimiter.usedPermits = (int) (sharedLimiter.usedPermits + 1);
                        sharedRecord.granted = true;
                        RateLimiter limiter = (RateLimiter) rateLimits.limiter;
                        limiter.getClass();
                        PermitRecord record = new PermitRecord();
                        record.time = now;
                        record.count = permitCount;
                        limiter.records.add(record);
                        limiter.usedPermits = (int) (limiter.usedPermits + permitCount);
                        Completable completable = pendingSingle.single.subscribeOn(this.scheduler).ignoreElement();
                        completable.getClass();
                        // Errors turn into completion, so the bare subscribe below has no error to
                        // report.
                        Completable adjusted = completable.onErrorComplete(Functions.alwaysTrue());
                        // Gets this queue and the permit record; it runs when the work completes,
                        // fails or is disposed.
                        DispatchingAction dispatchingAction = new DispatchingAction(6, this, record);
                        adjusted.getClass();
                        Disposable disposable = new CompletableDoFinally(adjusted, dispatchingAction).subscribe();
                        pendingSingle.disposable.set(disposable);
                        this.scheduled = false;
                        // Recursion inside the held lock works because Java monitors are
                        // reentrant. The queue keeps dispatching while the head's delay is zero.
                        drainQueue();
                    } else if (max > 0) {
                        this.scheduled = true;
                        this.workScheduler.scheduleDirect(new TaskDispatcher(this, 25), max, TimeUnit.MILLISECONDS);
                    }
                }
            }
        }
    }
}
