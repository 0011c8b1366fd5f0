/*
 * Wires three event streams to the shared KeyedSubjectStore as soon as it is built. Items of the
 * bus's main subject go through MultiFunction kind 0, which syncs in mode 0 or 1 depending on the
 * referral state. The secondary subject always syncs in mode 1, and the factory-made subject
 * triggers a dismissal. Each item becomes a Completable, and with delayErrors false an error ends
 * only that stream's subscription.
 */
package app.screen.bindings;

import app.events.BusWrapper;
import app.cache2.KeyedSubjectStore;
import app.sync.SubjectFactory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public final class SubscriptionHolder {
    public final KeyedSubjectStore service;

    public SubscriptionHolder(BusWrapper busWrapper, KeyedSubjectStore service, SubjectFactory subjectFactory) {
        CompositeDisposable disposable = new CompositeDisposable();
        this.service = service;
        PublishSubject mainSubject = busWrapper.bus.bus.mainSubject;
        MultiFunction mainMapper = new MultiFunction(this, 0);
        Disposable mainSubscription = new ObservableFlatMapCompletableCompletable<>(mainSubject, mainMapper, false).subscribe();
        PublishSubject secondarySubject = busWrapper.bus.bus.secondarySubject;
        CompletableMapper secondaryMapper = new CompletableMapper(service, 0);
        Disposable secondarySubscription = new ObservableFlatMapCompletableCompletable<>(secondarySubject, secondaryMapper, false).subscribe();
        PublishSubject subject = subjectFactory.create();
        CompletableMapper dismissMapper = new CompletableMapper(service, 1);
        // The CompositeDisposable stays local to the constructor, so this class keeps no handle
        // for disposing the three subscriptions.
        disposable.addAll(mainSubscription, secondarySubscription, new ObservableFlatMapCompletableCompletable<>(subject, dismissMapper, false).subscribe());
    }
}
