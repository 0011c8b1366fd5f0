/*
 * Wires three event streams to a PlaceCommands handler as soon as it is constructed. Order events
 * pass through the hub's gate mapping and then a SwitchDispatcher. Coupon events and a fresh
 * subject from the factory each use a CompletionMapper. Each stream flat-maps items to
 * Completables without delaying errors, so a failing inner action ends that stream's subscription.
 */
package app.screen.bindings;

import app.booking2.SwitchDispatcher;

import app.events.EventHub;

import app.sync.SubjectFactory;

import places.PlaceCommands;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public final class ScreenBinder {
    public final PlaceCommands handler;

    public ScreenBinder(EventHub events, PlaceCommands commands, SubjectFactory factory) {
        CompositeDisposable disposables = new CompositeDisposable();
        // handler must be set before subscribing, because the mappers below read it and the
        // dispatcher receives this.
        this.handler = commands;
        Observable y = events.orderEvents.map(events.gate);
        Disposable subscribe = new ObservableFlatMapCompletableCompletable(y, new SwitchDispatcher(this, 29), false).subscribe();
        PlaceCommands commands2 = this.handler;
        Disposable subscribe2 = new ObservableFlatMapCompletableCompletable(events.couponEvents, new CompletionMapper(commands2, 0), false).subscribe();
        PublishSubject a = factory.getSubject();
        PlaceCommands commands3 = this.handler;
        Disposable subscribe3 = new ObservableFlatMapCompletableCompletable(a, new CompletionMapper(commands3, 1), false).subscribe();
        disposables.addAll(subscribe, subscribe2, subscribe3);
    }
}
