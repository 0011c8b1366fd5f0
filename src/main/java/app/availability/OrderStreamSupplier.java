/*
 * Supplies one of two values from its owner controller, chosen by kind. Kind 0 gives a shared,
 * replaying order stream; any other kind gives a copy of the key set of the owner's binder action
 * cache.
 */
package app.availability;

import app.booking2.Dispatcher;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.operators.observable.ObservableRefCount;
import io.reactivex.rxjava3.internal.operators.observable.ObservableReplay;
import io.reactivex.rxjava3.observables.ConnectableObservable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import app.instrument.OrderRepository;

import app.screen.bindings.SubscriptionBinder;

import java.util.HashSet;
import java.util.function.Supplier;

public final class OrderStreamSupplier implements Supplier {
    public final int kind;
    public final OrderStreamController owner;

    public OrderStreamSupplier(OrderStreamController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                {
                    // shared, replaying stream built on the repository's client subject
                    OrderStreamController controller = owner;
                    OrderRepository repo = controller.scheduler;
                    // switchMap drops the previous inner stream whenever the client subject emits;
                    // as a BehaviorSubject it delivers its current value on subscribe.
                    Observable observable = ((BehaviorSubject) repo.client)
                            .switchMap(new Dispatcher(13, repo, controller));
                    ObjectHelper.verifyPositive(1, "bufferSize");
                    // Replay of size 1 with ref counting: subscribers share one upstream
                    // subscription, late subscribers get the latest item at once, and the upstream
                    // is disposed when the last subscriber leaves.
                    ConnectableObservable replayed = ObservableReplay.create(observable, 1, false);
                    return new ObservableRefCount<>(replayed);
                }

            default:
                // The set is a new HashSet copy, so later changes to the cache do not alter it.
                return new HashSet<>(
                        ((SubscriptionBinder) owner.locationProvider.binder)
                                .actions.cache.keySet()
                );
        }
    }
}
