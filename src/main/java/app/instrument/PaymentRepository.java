/*
 * Resolves payment options for a trip order through RxJava chains. findCard walks the order's
 * accepted gateway infos and passes them through a MultiFunction filter built from the given
 * ApplePayInfo. The first match is flattened through a Dispatcher. loadPaymentMethods keeps only
 * the completed order's tariff types listed in CARD_TYPES and expands each through a Dispatcher.
 * getPaymentMethod checks a per-order map in the ResultCache first and falls back to
 * loadPaymentMethods. savePaymentMethod fills that same map, so after a save, later gets for that
 * order skip loading.
 */
package app.instrument;

import repository.CardRepository;
import app.booking2.Dispatcher;
import results.ResultCache;
import app.delivery.TrackingContext;
import app.dialog.SetFilter;
import app.helper.MessageWriter;
import app.location.FlaggedRequestService;
import app.messages.ApplePayInfo;
import app.messages.Tariff;
import app.messages.UpdateOrderPassengerMessage;
import app.order.PaymentMethodMapper;
import app.payment3.EntityId;
import app.payment3.PaymentMethod;
import app.screen.bindings.MultiFunction;
import app.cache2.MapHolder;
import app.trip.TripStatusSets;
import app.trips.Order;
import app.util4.CollectionUtils;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten;
import io.reactivex.rxjava3.internal.operators.mixed.MaybeFlatMapObservable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableElementAtMaybe;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;

import java.util.Objects;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class PaymentRepository {
    /**
     * Allow-list for loadPaymentMethods: tariff types outside these three are dropped before any
     * lookup.
     */
    public static final HashSet<PaymentMethod> CARD_TYPES = new HashSet<>(Arrays.asList(new PaymentMethod[]{PaymentMethod.CASH, PaymentMethod.CREDIT_CARD, PaymentMethod.APPLE_PAY}));
    public final ResultCache cache;
    public final FlaggedRequestService client;
    public final MessageWriter store;
    /** The passenger's stored cards, which the trip screen reads for its add-card hint and tips. */
    public CardRepository cardRepository;

    public PaymentRepository(ResultCache resultCache, MessageWriter messageWriter, FlaggedRequestService flaggedRequestService) {
        this.cache = resultCache;
        this.store = messageWriter;
        this.client = flaggedRequestService;
    }

    public final Maybe findCard(Order order, ApplePayInfo applePayInfo) {
        // A null gateway list yields an empty Maybe, so findCard completes empty; order.message
        // must be an UpdateOrderPassengerMessage or the cast throws.
        Maybe maybe = Maybe.fromOptional(java.util.Optional.ofNullable(((UpdateOrderPassengerMessage) order.message).acceptedPaymentGatewayInfos));
        MaybeFlatMapObservable observable = new MaybeFlatMapObservable<>(maybe, new AvailabilityClientFactory(5));
        ObservableFilter filter = new ObservableFilter<>(observable, new MultiFunction(applePayInfo, 13));
        // Index 0 takes the first element that passes the filter; if none does, the Maybe
        // completes empty.
        ObservableElementAtMaybe firstMatch = new ObservableElementAtMaybe<>(filter, 0L);
        return new MaybeFlatten(firstMatch, new Dispatcher(14, this, applePayInfo));
    }

    public final Single loadPaymentMethods(Order order) {
        // Orders not in a completed state get an empty list without any lookup.
        if (TripStatusSets.completedStates.contains(order.status())) {
            Tariff tariff = order.details().tariff;
            List list = null;
            if (tariff != null) {
                list = tariff.paymentMethodTypes;
            }
            HashSet<PaymentMethod> hashSet = CARD_TYPES;
            Objects.requireNonNull(hashSet);
            // A concurrency limit of Integer.MAX_VALUE subscribes to every inner source at once,
            // so the list follows emission order, which may differ from the tariff's order.
            return Observable.fromIterable(CollectionUtils.filter(list, new SetFilter(hashSet, 2))).flatMap(new Dispatcher(15, this, order), Integer.MAX_VALUE).toList();
        }
        return Single.just(Collections.emptyList());
    }

    public final Single getPaymentMethod(Order order) {
        EntityId entityId = order.details().orderId;
        // Keyed by order id; a hit is returned as is and skips loading entirely.
        TrackingContext trackingContext = (TrackingContext) ((MapHolder) this.cache.mapStore).map.get(entityId);
        if (trackingContext != null) {
            return Single.just(trackingContext);
        }
        return new SingleFlatMap<>(loadPaymentMethods(order), new PaymentMethodMapper(order, 2));
    }

    /**
     * Replaces any earlier entry for the same order id.
     */
    public final void savePaymentMethod(Order order, TrackingContext trackingContext) {
        ((MapHolder) this.cache.mapStore).map.put(order.details().orderId, trackingContext);
    }
}
