/*
 * Three RxJava callbacks over one OrderRepository. One function turns a customer order request and
 * a unit system into a stream of preparation data. A predicate passes order details that carry
 * payment methods. A combiner groups trip estimations under the sort key of their tariff and
 * builds a RouteEstimator from them. The data stream starts with OrderRepository.EMPTY, and the
 * combiner turns that marker into an empty Optional, so consumers see "nothing yet" before the
 * real data arrives.
 */
package app.instrument;

import app.checkout.DispatchingConsumer;

import app.collections.ListFactory;

import app.core2.ActionQueue;
import app.core2.ServiceHub;

import app.authentication.SwitchSupplier;

import dns.url.FallbackUrlHelper;

import app.messages.OrderDetails;
import app.messages.OrderPreparationData;
import app.messages.PrimaryCustomerOrderDetails;
import app.messages.Tariff;
import app.messages.TripEstimation;

import app.payment3.UnitSystem;

import app.route.estimate.RouteEstimator;

import app.sync.FetchTask;

import app.trip.SortKey;

import app.tuple.EtaPair;

import app.util4.CollectionUtils;
import app.util4.KeyValueEntry;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDefer;

import java.util.Optional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("NullableProblems")
public final class OrderGroupMapper implements Function, BiFunction, Predicate {

    public final OrderRepository repository;

    public OrderGroupMapper(OrderRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(Object arg) {
        // region.first must be the order request and region.second the unit system, and the
        // repository's source must be a ServiceHub.
        EtaPair region = (EtaPair) arg;
        OrderRepository repository = this.repository;
        PrimaryCustomerOrderDetails request = (PrimaryCustomerOrderDetails) region.first;
        UnitSystem unitSystem = (UnitSystem) region.second;
        ServiceHub hub = (ServiceHub) repository.source;
        FallbackUrlHelper urlHelper = (FallbackUrlHelper) hub.urlHelper;
        SwitchSupplier supplier = new SwitchSupplier(13, urlHelper, request);
        Maybe maybe = new MaybeDefer(supplier);
        FetchTask task = new FetchTask(hub, request, unitSystem, 5);
        // The source built from the hub's URL helper runs first; FetchTask runs only if that
        // source completes empty. Both are deferred, so nothing is fetched until subscription.
        Observable observable = maybe.switchIfEmpty(new MaybeDefer(task)).toObservable();
        OrderPreparationData empty = OrderRepository.EMPTY;
        // Emit the empty marker first, then the fetched data
        return Observable.concat(Observable.just(empty), observable);
    }

    @Override
    public boolean test(Object orderDetails) {
        OrderDetails details = (OrderDetails) orderDetails;
        // An empty payment method list still passes; only null fails.
        return details.paymentMethods != null;
    }

    @Override
    public Object apply(Object routes, Object estimations) {
        OrderPreparationData data = (OrderPreparationData) routes;
        List groups = (List) estimations;
        Optional optional;
        // The marker is matched by identity, so only the shared EMPTY instance counts as it.
        if (data == OrderRepository.EMPTY) {
            optional = Optional.empty();
        } else {
            ArrayList routeList = data.estimationRoutes;
            ArrayList estimationList = data.allTariffsTripEstimations;
            HashMap keysByTariff = new HashMap<>();
            // Builds a map from tariff id to sort key; a tariff listed under two keys keeps the
            // later key.
            for (KeyValueEntry entry : (List<KeyValueEntry>) groups) {
                for (Tariff tariff : (List<Tariff>) entry.value) {
                    keysByTariff.put(tariff.tariffId, (SortKey) entry.key);
                }
            }
            HashMap estimationsByKey = new HashMap<>();
            // Estimations whose tariff belongs to no group are dropped. Example: groups K1 → [t1,
            // t2] and K2 → [t3], with estimations for t1, t3 and t4, give K1 → [t1's] and K2 →
            // [t3's]; t4's is dropped.
            for (TripEstimation estimation : (List<TripEstimation>) CollectionUtils.nullToEmpty(estimationList)) {
                SortKey key = (SortKey) keysByTariff.get(estimation.tariffId);
                if (key != null) {
                    estimationsByKey.computeIfAbsent(key, new ListFactory(4));
                    ((List) estimationsByKey.get(key)).add(estimation);
                }
            }
            // When no estimation matched any group, the result is empty, the same as for the
            // marker.
            if (estimationsByKey.isEmpty()) {
                optional = Optional.empty();
            } else {
                ActionQueue queue = new ActionQueue(6);
                queue.items = routeList;
                // The queue starts holding the routes. Each key and its estimation list go to
                // DispatchingConsumer(queue, 15), and the queue's resulting items and groups build
                // the RouteEstimator.
                estimationsByKey.forEach(new DispatchingConsumer(queue, 15));
                List items = (List) queue.items;
                HashMap grouped = (HashMap) queue.groups;
                ArrayList itemList = (ArrayList) items;
                optional = Optional.of(new RouteEstimator(itemList, grouped));
            }
        }
        return optional;
    }
}
