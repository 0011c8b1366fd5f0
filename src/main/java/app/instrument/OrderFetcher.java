/*
 * An RxJava function with two behaviours over one OrderRepository, chosen by mode. Mode 0 takes a
 * collection of orders and returns an Observable that first emits the collection unchanged, then
 * emits updates as the orders without details get their place resolved. Any other mode takes one
 * order, looks up a place for its company location in the session's place repository, and falls
 * back to a second source when that lookup is empty. Mode 0 creates a mode-1 instance for each of
 * its lookups.
 */
package app.instrument;

import app.tasks.PlaceCallable;

import app.messages.ClientReferral;

import app.helper.ContainsFilter;

import app.delivery.OrderDetails;

import app.authentication.SwitchSupplier;

import app.compat2.OptionalHolder;

import app.payment3.Point2;

import places.PlaceRepository;

import app.presentation2.MultiFunction;

import app.screen.bindings.ScreenSession;

import app.update.DispatchConsumer;

import app.util4.CollectionUtils;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDefer;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapMaybe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

public final class OrderFetcher implements Function {
    public final int mode;
    public final OrderRepository repository;

    public OrderFetcher(OrderRepository repository, int mode) {
        this.mode = mode;
        this.repository = repository;
    }

    @Override
    public final Object apply(Object arg) {
        OrderRepository owner = repository;
        switch (mode) {
            case 0:
                {
                    Collection orders = (Collection) arg;
                    ArrayList pendingOrders = new ArrayList<>();
                    for (OrderDetails order : (Collection<OrderDetails>) orders) {
                        // Only orders with null details get a lookup; the others pass through
                        // untouched.
                        if (order.details == null) {
                            pendingOrders.add(order);
                        }
                    }
                    Observable observable;
                    // With no pending orders, the stream emits the collection once and completes.
                    if (CollectionUtils.isEmpty(pendingOrders)) {
                        observable = Observable.just(orders);
                    } else {
                        Observable source = Observable.fromIterable(pendingOrders);
                        OrderFetcher addressFetcher = new OrderFetcher(owner, 1);
                        // All pending lookups are subscribed at once, and one error ends the
                        // stream because delayErrors is false; empty lookups emit nothing. Results
                        // are mapped, debounced by 300 ms on the repository's scheduler so that a
                        // burst of lookups finishing close together yields one emission, and then
                        // mapped through ContainsFilter over the original collection.
                        Observable updates = new ObservableFlatMapMaybe<>(source, addressFetcher, false).map(new MultiFunction(6))
                                .debounce(300L, TimeUnit.MILLISECONDS, (Scheduler) owner.scheduler).map(new ContainsFilter(orders));
                        // Emit the orders as they are, then the updated ones
                        observable = Observable.concat(Observable.just(orders), updates);
                    }
                    return observable;
                }
            default:
                {
                    OrderDetails order = (OrderDetails) arg;
                    Point2 point = ((ClientReferral) order.referral).companyLocation;
                    // The client holder's value must be a ScreenSession, because its place
                    // repository serves the first lookup.
                    ScreenSession session = (ScreenSession) ((OptionalHolder) owner.client).value;
                    PlaceRepository placeStore = session.repository;
                    PlaceCallable callable = new PlaceCallable(8, placeStore, point);
                    Maybe maybe = new MaybeFromCallable<>(callable);
                    SwitchSupplier fallback = new SwitchSupplier(15, session, point);
                    // The fallback is deferred, so it is built only when the repository lookup
                    // completes empty. On success, DispatchConsumer(order, 7) is handed the found
                    // place for this order.
                    return maybe.switchIfEmpty(new MaybeDefer(fallback)).doOnSuccess(new DispatchConsumer(order, 7));
                }
        }
    }
}
