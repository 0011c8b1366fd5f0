/*
 * Wires three event streams to a PlaceActions owner as soon as it is constructed. Update events
 * are first mapped by CheckoutLambdas mode 17 and then by ActionMapper kind 0. Remove events are
 * mapped by mode 18 and then kind 1. A fresh subject from the factory goes to kind 2, the cache
 * reset.
 */
package app.screen.bindings;

import app.payment.select.CheckoutLambdas;

import app.sync.SubjectFactory;

import places.PlaceActions;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import messaging.store.ChatIndex;

public final class SubscriptionBinder {
    public final PlaceActions actions;

    public SubscriptionBinder(ChatIndex index, PlaceActions actions, SubjectFactory factory) {
        CompositeDisposable disposables = new CompositeDisposable();
        // actions must be assigned before the subscriptions below, since each mapper is built from
        // it.
        this.actions = actions;
        Observable updateObservable = index.updateEvents.map(new CheckoutLambdas(17));
        PlaceActions actions1 = this.actions;
        // With delayErrors false, the first failing inner Completable ends this whole stream's
        // subscription.
        Disposable subscribe = new ObservableFlatMapCompletableCompletable(updateObservable, new ActionMapper(actions1, 0), false).subscribe();
        CheckoutLambdas mode = new CheckoutLambdas(18);
        Observable y = index.removeEvents.map(mode);
        PlaceActions actions2 = this.actions;
        Disposable subscribe2 = new ObservableFlatMapCompletableCompletable(y, new ActionMapper(actions2, 1), false).subscribe();
        PublishSubject a = factory.getSubject();
        PlaceActions actions3 = this.actions;
        Disposable subscribe3 = new ObservableFlatMapCompletableCompletable(a, new ActionMapper(actions3, 2), false).subscribe();
        disposables.addAll(subscribe, subscribe2, subscribe3);
    }
}
