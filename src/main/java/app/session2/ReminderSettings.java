package app.session2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoOnEvent;
import io.reactivex.rxjava3.internal.operators.mixed.ObservableConcatMapCompletable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableConcatMapEager;
import io.reactivex.rxjava3.internal.util.ErrorMode;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.Objects;

import java.util.Arrays;
import java.util.List;

import app.booking.DispatchConsumer;
import app.dispatch4.LambdaDispatcher;
import app.items.SwitchFunction;
import app.logging.Logger;
import version.LogLevel;

/**
 * Runs the jobs of one connection loop one after another as a single Completable. Jobs come from
 * the base observable and from enqueue().
 */
public final class ReminderSettings {
    public final Logger logger;
    public final Completable completable;
    /** The job pipeline again, under the name the connection loop reads it by. */
    public final Completable updates;
    public volatile Subject jobSubject;
    public volatile Subject stateSubject;
    /** Completed or failed once when the job pipeline ends (DispatchConsumer kind 6), then dropped. */
    public io.reactivex.rxjava3.core.CompletableEmitter emitter;

    public ReminderSettings(Observable baseObservable, SwitchFunction switchFunction, Logger logger) {
        this.logger = logger;
        this.jobSubject = PublishSubject.create().toSerialized();

        // Merge job subject and base observable
        List sources = Arrays.asList(baseObservable, jobSubject);
        int bufferSize = Flowable.bufferSize();

        Observable merged = Observable.fromIterable(sources);

        // Eager concat of the sources with boundary error mode
        Function identity = Functions.identity();
        Objects.requireNonNull(identity, "mapper is null");
        ObjectHelper.verifyPositive(bufferSize, "maxConcurrency");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // The identity mapper makes each element of merged a source of its own. Sources are
        // subscribed eagerly, but their items come out in source order. With BOUNDARY, an error is
        // delivered only once the active source ends.
        ObservableConcatMapEager concatEager = new ObservableConcatMapEager(
                merged, identity, ErrorMode.BOUNDARY, bufferSize, bufferSize
        );

        // Map each item to a Completable using LambdaDispatcher
        LambdaDispatcher mapper = new LambdaDispatcher(18, this, switchFunction);

        // Final concat into single Completable
        ObjectHelper.verifyPositive(2, "capacityHint");
        // Each item's Completable starts only after the previous one completes, so jobs never
        // overlap.
        ObservableConcatMapCompletable concatCompletable = new ObservableConcatMapCompletable(
                concatEager, mapper, ErrorMode.IMMEDIATE, 2
        );

        // Attach doOnEvent handler
        CompletableDoOnEvent finalCompletable = new CompletableDoOnEvent(
                concatCompletable, new DispatchConsumer(this, 6)
        );

        // Only the pipeline is built here; no job runs until completable is subscribed.
        this.completable = finalCompletable;
        this.updates = finalCompletable;
    }

    public final void enqueue(LoopJob job) {
        // A null jobSubject makes enqueue fail at once instead of silently dropping the job.
        if (this.jobSubject == null) {
            throw new RuntimeException("Publisher has been already closed.");
        }

        // Log enqueued job
        this.logger.log(LogLevel.TRACE, null, new LoopJobLogger(this, job, 0));

        // Emit the job to the stream
        Subject subject = this.jobSubject;
        Objects.requireNonNull(subject);
        // Callers on different threads may reach onNext concurrently; ordering is up to the
        // subject.
        subject.onNext(job);
    }
}
