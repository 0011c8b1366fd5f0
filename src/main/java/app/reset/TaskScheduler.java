/*
 * Runs Completables under tracking: each task is subscribed through a lift operator keyed by its
 * name. Its dispose handle goes into a shared composite, and a shared map records running tasks.
 * TrackingCompletableObserver writes to and removes from both collections.
 */
package app.reset;

import analytics.DispatchingAction;

import app.dispatch4.LambdaDispatcher;
import app.dispatch5.SuccessCallback;
import app.label.LabelSupplier;
import app.logging.Logger;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableLift;

import java.time.Duration;
import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.atomic.AtomicReference;

public final class TaskScheduler {
    private static final Duration DISPOSE_DELAY = Duration.ofSeconds(30);
    private static final Duration DISPOSE_INTERVAL = Duration.ofSeconds(10);
    /**
     * Holds subscription handles and upstream disposables; the tracking observer deletes its
     * upstream entries when the task ends.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Maps each running task's completion subject to its key supplier; entries are added on
     * subscribe and removed on completion or error.
     */
    public final ConcurrentHashMap running = new ConcurrentHashMap<>();

    public final void subscribeTask(Completable completable, Logger logger, String taskName) {
        LabelSupplier completableKey = new LabelSupplier(taskName, 1);
        AtomicReference completableHolder = new AtomicReference<>();
        DispatchingAction onComplete = new DispatchingAction(28, this, completableHolder);
        LambdaDispatcher operator = new LambdaDispatcher(5, this, completableKey);
        // CompletableLift applies the operator to each subscribing observer, so the operator sees
        // every subscription before the source does.
        Disposable subscription = Completable.wrap(new CompletableLift(completable, operator))
                .subscribe(onComplete, new SuccessCallback(logger, completableKey, onComplete, 2));
        // Disposing this handle runs the action built with the subscription and the completion
        // action.
        Disposable handle = Disposable.fromAction(new DispatchingAction(29, subscription, onComplete));
        // The handle is only tracked if nothing else was stored in the holder first
        while (!completableHolder.compareAndSet(null, handle)) {
            // The holder is also handed to the completion action at 638. The loop retries only
            // while the slot is still null and returns as soon as it sees any value, so the handle
            // is then never added.
            if (completableHolder.get() != null) {
                return;
            }
        }
        this.disposables.add(handle);
    }
}
