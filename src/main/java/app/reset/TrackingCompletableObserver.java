/*
 * Observer that sits between a task and its downstream and records the task in the scheduler while
 * it runs. onSubscribe must come first: it stores the upstream disposable, adds it to the
 * composite and maps the completion subject to the key. On either terminal event it first signals
 * downstream, then removes both records and completes the subject.
 */
package app.reset;

import app.authentication.DeferredTaskAction;
import app.label.LabelSupplier;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.CompletableSubject;

import java.util.concurrent.ConcurrentHashMap;

import java.util.function.Supplier;

public final class TrackingCompletableObserver implements CompletableObserver {
    public final CompletableObserver downstream;
    /**
     * Completes on success and on error alike, so anything waiting on it sees an end either way.
     */
    public final CompletableSubject completion;
    public Disposable upstream;
    public final TaskScheduler scheduler;
    public final Supplier key;

    public TrackingCompletableObserver(TaskScheduler taskScheduler, LabelSupplier supplier, CompletableObserver completableObserver) {
        this.scheduler = taskScheduler;
        this.key = supplier;
        this.downstream = completableObserver;
        this.completion = CompletableSubject.create();
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
        TaskScheduler scheduler = this.scheduler;
        // delete takes the disposable out of the composite without disposing it, which suits a
        // source that has already finished.
        scheduler.disposables.delete(this.upstream);
        ConcurrentHashMap running = scheduler.running;
        CompletableSubject completion = this.completion;
        running.remove(completion);
        completion.onComplete();
    }

    @Override
    public final void onError(Throwable t) {
        TaskScheduler scheduler = this.scheduler;
        this.downstream.onError(t);
        scheduler.disposables.delete(this.upstream);
        ConcurrentHashMap running = scheduler.running;
        CompletableSubject completion = this.completion;
        running.remove(completion);
        // An error still completes the subject; the error goes only to downstream.
        completion.onComplete();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Stored first so that both terminal methods can remove this same disposable later.
        this.upstream = d;
        TaskScheduler scheduler = this.scheduler;
        scheduler.disposables.add(d);
        ConcurrentHashMap running = scheduler.running;
        Supplier key = this.key;
        // The completion subject is the map key and the task key is the value, so each
        // subscription gets its own entry even for the same task name.
        running.put(this.completion, key);
        Disposable disposable = Disposable.fromAction(new DeferredTaskAction(this, 25));
        // Downstream receives its own disposable built around this observer instead of the raw
        // upstream.
        this.downstream.onSubscribe(disposable);
    }
}
