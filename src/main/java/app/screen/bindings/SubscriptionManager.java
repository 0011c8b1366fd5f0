/*
 * Connects four event streams into the SubjectHolder as soon as it is constructed. Three come from
 * RadarHub and one from a subject made by SubjectFactory. Each stream is flat-mapped to
 * completables by a RadarItemUpdateMapper of a different type, and every subscription is kept in
 * one CompositeDisposable. requestRefresh sends a finish-point radar message on the hub's bus and
 * keeps that subscription in the same composite. Disposing the composite is the only handle shown
 * for stopping these pipelines.
 */
package app.screen.bindings;

import app.messages.FinishPointRadarMessage;
import app.events.RadarHub;
import app.sync.SubjectFactory;
import app.mapping.ResponseMapper;
import app.dispatch.TaggedDispatcher;
import dns.url.FunctionAdapter;
import app.cache2.SubjectHolder;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Objects;

public final class SubscriptionManager {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final RadarHub host;

    public final SubjectHolder repository;

    public SubscriptionManager(RadarHub radarHub, SubjectHolder holder, SubjectFactory factory) {
        this.host = radarHub;
        this.repository = holder;
        
        Observable radarEvents = radarHub.radarEvents;
        ResponseMapper responseMapper = radarHub.timer;
        Objects.requireNonNull(responseMapper);
        // Radar events pass through TaggedDispatcher with the hub's timer first, and the mapped
        // value must be a List for mapper type 0.
        Observable mapped = radarEvents.map(new TaggedDispatcher(responseMapper, 22));
        
        Objects.requireNonNull(holder);
        RadarItemUpdateMapper radarEventMapper = new RadarItemUpdateMapper(holder, 0);
        mapped.getClass();
        
        // With delayErrors false, an error from the source or from any inner completable ends that
        // pipeline. Because subscribe() has no error callback, RxJava sends such an error to its
        // global error handler.
        Disposable disposable = new ObservableFlatMapCompletableCompletable(mapped, radarEventMapper, false).subscribe();

        PublishSubject sourceEvents = radarHub.bus.owner.sourceEvents;
        RadarItemUpdateMapper sourceEventMapper = new RadarItemUpdateMapper(holder, 1);
        sourceEvents.getClass();
        // Source events from the bus owner go to mapper type 1.
        Disposable disposable2 = new ObservableFlatMapCompletableCompletable(sourceEvents, sourceEventMapper, false).subscribe();

        RadarItemUpdateMapper driverEventMapper = new RadarItemUpdateMapper(holder, 2);
        PublishSubject driverEvents = radarHub.driverEvents;
        driverEvents.getClass();
        // Driver events go to mapper type 2 as EntityId values.
        Disposable disposable3 = new ObservableFlatMapCompletableCompletable(driverEvents, driverEventMapper, false).subscribe();

        // Emissions on the subject returned by the factory drive mapper type 3.
        PublishSubject subject = factory.create();
        RadarItemUpdateMapper subjectMapper = new RadarItemUpdateMapper(holder, 3);
        subject.getClass();
        Disposable disposable4 = new ObservableFlatMapCompletableCompletable(subject, subjectMapper, false).subscribe();

        // Disposing this composite stops all four pipelines together.
        this.disposables.addAll(disposable, disposable2, disposable3, disposable4);
    }

    public final void requestRefresh() {
        FinishPointRadarMessage finishPointRadarMessage = new FinishPointRadarMessage();
        // onErrorComplete with FunctionAdapter(12) as predicate turns failures it accepts into
        // normal completion; other errors still reach the global handler.
        Disposable disposable = this.host.bus.owner.send(finishPointRadarMessage).onErrorComplete(new FunctionAdapter(12)).subscribe();
        // Each call adds another disposable, and finished ones stay in the composite until it is
        // cleared or disposed.
        this.disposables.add(disposable);
    }
}
