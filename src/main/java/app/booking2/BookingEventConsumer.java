/*
 * Routes each result of the order presenter's RxJava subscriptions to one branch of a switch on
 * the kind fixed at construction, so one class serves as many different consumers. Every branch
 * reads or writes state held by the shared OrderPresenter, such as selection state, order data,
 * per-service-class maps and subscriptions, and most end by asking it to redraw or send a UI
 * event. Some branches chain more work. The wallet branch (kind 2) starts a checkout flow and
 * feeds its result into a kind-4 consumer. The pickup-time branch (kind 9) subscribes a kind-15
 * consumer, which lands in the default branch, to search-batch updates. Both new subscriptions are
 * added to the presenter's subscriptions.
 */
package app.booking2;

import analytics2.Analytics;
import app.analytics.params.ParamDefaults;
import app.availability.OrderStreamController;
import app.booking3.OrderPresenter;
import app.checkout.ValueSupplier;
import app.discount.AppliedDiscount;
import app.documents.DocumentImage;
import itemlist.ListSnapshot;
import app.factory.ActivityNavigator;
import app.factory.CheckoutInteractor;
import app.factory.ResultMapper;
import app.filter.PredicateFactory;
import app.logging.Logger;
import app.messages.ClientEtaMessage;
import app.messages.FareEstimateType;
import app.messages.RequirementLevel;
import app.messages.WalletTripAvailabilityResponse;
import app.messaging.queue.SendException;
import app.model.RouteMessageModel;
import app.payment.Quote;
import app.payment3.Money;
import app.payment3.Point2;
import app.payment3.RouteMessage;
import app.preorder.PreorderTimeBounds;
import app.preorder.StreamPreorderClock;
import app.presentation2.ModelMapper;
import app.presenter.state.ServiceEventType;
import app.presenter.state.RouteInfo;
import app.presenter.state.StopsSnapshot;
import app.presenter.state.TimeInfo;
import app.promo.DiscountOffer;
import app.region.RegionInfoContainer;
import app.route.Route;
import app.route.estimate.RouteEstimator;
import app.route.estimate.RouteEstimate;
import app.state.SessionState;
import app.trip.OrderMappingFunction;
import app.trip.OrderTotals;
import app.trip.SortKey;
import app.tuple.Triple;
import app.util4.CollectionUtils;
import app.util4.GeoMath;
import app.util4.KeyValueEntry;
import jalrinia.TimeConverter;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.jdk8.MaybeMapOptional;

import java.util.Comparator;
import java.util.Optional;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles the results of the order presenter's subscriptions; {@code kind} selects the handler.
 */
public final class BookingEventConsumer implements Consumer {
    /**
     * Selects the branch run by accept; any value not matched by cases 0 to 14 falls into the
     * default branch, which expects a KeyValueEntry.
     */
    public final int kind;
    /**
     * Presenter whose fields every branch reads or changes; it is also handed to any consumer this
     * one creates.
     */
    public final OrderPresenter presenter;

    public BookingEventConsumer(OrderPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        // Stays null unless the default branch finds a snapshot, so showPickupTimeInfo receives
        // null when the entry's key is null.
        Long arriveTime = null;
        // Serves as the fallback quote in case 2 when no quotes are stored; there it is still
        // null, since only the default branch assigns it.
        Object emptyResult = null;
        // Starts true; case 8 clears it when a scheduled time falls outside the preorder bounds,
        // and case 5 uses it as the true outcome of its dropoff test.
        boolean flag = true;
        // Cursor over the route points in case 12.
        int index = 0;
        OrderPresenter orderPresenter = presenter;
        switch (kind) {
            case 0:
                {
                    // The results become the presenter's selection state, which case 2 later reads
                    // back as its list of quotes.
                    WalletTripAvailabilityResponse response = (WalletTripAvailabilityResponse) o;
                    ArrayList results = response.results;
                    orderPresenter.selectionState.value = results;
                    return;
                }
            case 1:
                {
                    // Turns the progress indicator on; PresenterAction kind 0 sends the matching
                    // FALSE.
                    orderPresenter.sendEvent(ServiceEventType.SHOW_PROGRESS, Boolean.TRUE);
                    return;
                }
            case 2:
                {
                    List list = (List) o;
                    boolean empty = list.isEmpty();
                    OrderStreamController orderData = orderPresenter.orderData;
                    // A non-empty list is written to the order's filters and the router advances.
                    // An empty list logs the Wallet_NotEnoughFunds event and starts the checkout
                    // flow instead.
                    if (!empty) {
                        orderData.filters.update(list);
                        orderPresenter.router.next();
                    } else {
                        int version = ParamDefaults.DEFAULT_KIND;
                        Analytics.trackBare("Wallet_NotEnoughFunds");
                        CheckoutInteractor checkoutInteractor = orderPresenter.orderInteractor;
                        // selectionState.value is set by case 0; if it was never set, the quote
                        // below falls back to null.
                        List quotes = (List) orderPresenter.selectionState.value;
                        // Cheapest matching quote, if any.
                        Object quote = quotes != null
                                ? (Quote) quotes.stream().filter(new PredicateFactory(7)).filter(new PredicateFactory(8))
                                .min(Comparator.comparing(new ModelMapper(28))).map(new ModelMapper(29)).orElse(null) : emptyResult;
                        // The chosen quote, or null, goes with the order data into the supplier,
                        // and the flow runner returns a Maybe for the flow's outcome.
                        ValueSupplier valueSupplier = new ValueSupplier(checkoutInteractor, orderData, quote, 3);
                        ActivityNavigator callback = new ActivityNavigator(checkoutInteractor, 12);
                        Maybe maybe = checkoutInteractor.flowRunner.run(orderPresenter, valueSupplier, callback);
                        ResultMapper mapper = new ResultMapper(12);
                        // MaybeMapOptional emits only when the mapper returns a non-empty
                        // Optional, and the kind-4 consumer then advances the router only on TRUE.
                        Disposable[] disposables = {new MaybeMapOptional<>(maybe, mapper).subscribe(new BookingEventConsumer(orderPresenter, 4))};
                        // Added to the presenter's subscriptions so the flow can be disposed
                        // together with the presenter's other work.
                        orderPresenter.subscriptions.addAll(disposables);
                    }
                    return;
                }
            case 3:
                {
                    Throwable error = (Throwable) o;
                    // Retryable send failures are only logged as warnings; any other error is
                    // logged as an error and also shows the wallet balance validation error.
                    boolean retryable = SendException.isRetryable(error);
                    Logger logger = orderPresenter.logger;
                    if (!retryable) {
                        logger.error("Error on wallet balance validation.", error);
                        orderPresenter.emit(ServiceEventType.SHOW_WALLET_BALANCE_VALIDATION_ERROR);
                    } else {
                        logger.warn("Error on wallet balance validation.", error);
                    }
                    return;
                }
            case 4:
                {
                    Boolean value = (Boolean) o;
                    // A null value would throw on unboxing; only TRUE advances the router, and
                    // FALSE does nothing.
                    if (value) {
                        orderPresenter.router.next();
                    }
                    return;
                }
            case 5:
                {
                    RegionInfoContainer container = (RegionInfoContainer) o;
                    int present;
                    // A null container and the EMPTY sentinel both count as no region info.
                    if (container != null && container != RegionInfoContainer.EMPTY) {
                        present = 1;
                    } else {
                        present = 0;
                    }
                    if (present != 0) {
                        // serviceFilter takes the region's measurement only when info is present;
                        // otherwise the previous value stays.
                        orderPresenter.serviceFilter = container.regionInfoResponse.info.measurement;
                    }
                    // dropoffAdded is true only when region info is present and its destination
                    // address mode is HIDDEN. For example, an EMPTY container, or a mode other
                    // than HIDDEN, gives false. The check on present comes first, so container is
                    // never dereferenced when it is null.
                    orderPresenter.dropoffAdded = present == 0 || container.regionInfoResponse.info.destinationAddressMode != RequirementLevel.HIDDEN ? false : flag;
                    // Waypoints are redrawn in every case, after both fields are updated.
                    orderPresenter.showWaypoints();
                    return;
                }
            case 6:
                {
                    // The triple holds an optional route estimator, the service class keys to
                    // estimate and the discount offers.
                    Triple tuple = (Triple) o;
                    Optional estimator = (Optional) tuple.first;
                    Set serviceClassKeys = (Set) tuple.second;
                    Collection offers = (Collection) tuple.third;
                    HashMap highDemand = orderPresenter.highDemandByServiceClass;
                    // Both maps are cleared first so that service classes missing from this result
                    // keep no stale entries.
                    highDemand.clear();
                    HashMap serviceClassInfo = orderPresenter.serviceClassInfo;
                    serviceClassInfo.clear();
                    if (estimator.isPresent()) {
                        // Offers are indexed by the key KeyValueFunction(0) extracts;
                        // Collectors.toMap throws IllegalStateException if two offers yield the
                        // same key.
                        Map offersById = (Map) offers.stream().collect(Collectors.toMap(new KeyValueFunction(0), new KeyValueFunction(1)));
                        HashMap estimates = ((RouteEstimator) estimator.get()).estimateAll(serviceClassKeys);
                        // Walks the presenter's service classes, treated as an empty list when
                        // null, and fills entries only for keys with an estimate; classes without
                        // one get no entry in either map.
                        for (KeyValueEntry entry : (List<KeyValueEntry>) CollectionUtils.orEmpty(orderPresenter.serviceClasses)) {
                            SortKey key = (SortKey) entry.key;
                            RouteEstimate estimate = (RouteEstimate) estimates.get(key);
                            if (estimate != null) {
                                AppliedDiscount discount;
                                DiscountOffer offer;
                                // A discount is built only when the estimate has a promo price and
                                // its promoId matches a known offer; otherwise discount stays null
                                // while price and promo price are still recorded.
                                if (estimate.promoPrice != null && (offer = (DiscountOffer) offersById.get(estimate.promoId)) != null) {
                                    double rate = offer.rate;
                                    Money discountAmount = offer.discount;
                                    Money amount = offer.amount;
                                    boolean promoApplicable = estimate.promoApplicable;
                                    discount = new AppliedDiscount(amount, rate, discountAmount, promoApplicable);
                                } else {
                                    discount = null;
                                }
                                boolean highDemandFlag = estimate.highDemand;
                                FareEstimateType fareType = estimate.fareType;
                                Money price = estimate.price;
                                Money promoPrice = estimate.promoPrice;
                                // The last argument is false here, while the no-estimator branch
                                // below passes true.
                                highDemand.put(key, new RouteInfo(fareType, price, promoPrice, discount, highDemandFlag, false));
                                RouteMessage routeMessage = estimate.routeMessage;
                                // The key is put even when the estimate carries no route message,
                                // with null as its value.
                                serviceClassInfo.put(key, routeMessage != null ? new app.route2.Route(routeMessage) : null);
                            }
                        }
                    } else {
                        // Without an estimator, every service class gets an entry with no fare
                        // data and the last flag set to true.
                        for (KeyValueEntry entry : (List<KeyValueEntry>) CollectionUtils.orEmpty(orderPresenter.serviceClasses)) {
                            highDemand.put((SortKey) entry.key, new RouteInfo(null, null, null, null, false, true));
                        }
                    }
                    // These three refreshes run after either branch, once both maps are rebuilt.
                    orderPresenter.showServiceClasses();
                    orderPresenter.updateHighDemand();
                    orderPresenter.updateServiceClassInfo();
                    return;
                }
            case 7:
                {
                    StopsSnapshot snapshot = (StopsSnapshot) o;
                    orderPresenter.sendEvent(ServiceEventType.SHOW_PAYMENT_TYPE, snapshot);
                    return;
                }
            case 8:
                {
                    Long time = (Long) o;
                    ServiceEventType eventType = ServiceEventType.SHOW_TIME;
                    // Only times that TimeConverter.isScheduled accepts are checked against bounds
                    // built from the order's time zones; any other time keeps flag true.
                    if (TimeConverter.isScheduled(time)) {
                        OrderStreamController orderData = orderPresenter.orderData;
                        LinkedList timeZones = TimeConverter.timeZones(orderData);
                        StreamPreorderClock clock = new StreamPreorderClock(orderData, timeZones);
                        if (!new PreorderTimeBounds(clock).isAllowed(time)) {
                            flag = false;
                        }
                    }
                    // TimeInfo pairs the time with whether it is allowed.
                    orderPresenter.sendEvent(eventType, new TimeInfo(time, flag));
                    return;
                }
            case 9:
                {
                    boolean booleanValue = (Boolean) o;
                    Disposable disposable = orderPresenter.pendingDisposable;
                    // Any earlier pending subscription is disposed first, so at most one
                    // search-batch listener stays live.
                    if (disposable != null && !disposable.isDisposed()) {
                        orderPresenter.pendingDisposable.dispose();
                    }
                    // On false, search-batch updates are observed by a kind-15 consumer stored
                    // both as pendingDisposable and in subscriptions; on true, showPickupTimeInfo
                    // is called with null.
                    if (!booleanValue) {
                        Disposable[] disposables = {orderPresenter.pendingDisposable = ((Observable) orderPresenter.orderData.searchBatchController.updates).subscribe(new BookingEventConsumer(orderPresenter, 15))};
                        orderPresenter.subscriptions.addAll(disposables);
                    } else {
                        orderPresenter.showPickupTimeInfo(null);
                    }
                    return;
                }
            case 10:
                // The list is stored first, even when empty or null; then the loop looks for the
                // currently selected service class.
                if (CollectionUtils.isNotEmpty(orderPresenter.serviceClasses = (List) o)) {
                    int position = 0;
                    while (true) {
                        // If no entry matches the selection, the first class (position 0) is
                        // selected.
                        if (position >= orderPresenter.serviceClasses.size()) {
                            orderPresenter.selectServiceClass(0);
                            break;
                        }
                        KeyValueEntry entry = (KeyValueEntry) orderPresenter.serviceClasses.get(position);
                        if (((SortKey) entry.key).equals(orderPresenter.selectedServiceClass)) {
                            List options = (List) entry.value;
                            List selected = orderPresenter.selectedServiceClasses;
                            Logger logger = OrderTotals.log;
                            // Compares the option sets of the matched entry and of the current
                            // selection after mapping each through OrderMappingFunction(0), with a
                            // null list counting as an empty set. The class is reselected and
                            // SELECT_SERVICE_CLASS sent only when the sets differ. For example,
                            // the same options in another order give equal sets and trigger
                            // nothing.
                            if (!(options == null ? Collections.emptySet()
                                    : (Set) options.stream().map(new OrderMappingFunction(0)).collect(Collectors.toSet()))
                                    .equals(selected == null ? Collections.emptySet()
                                    : (Set) selected.stream().map(new OrderMappingFunction(0)).collect(Collectors.toSet()))) {
                                orderPresenter.selectServiceClass(position);
                                orderPresenter.sendEvent(ServiceEventType.SELECT_SERVICE_CLASS, position);
                            }
                            // The loop stops at the first match, whether or not it reselected.
                            break;
                        }
                        position++;
                    }
                }
                // Service classes are redrawn whether or not the list was empty.
                orderPresenter.showServiceClasses();
                return;
            case 11:
                {
                    Map map = (Map) o;
                    // Entries are merged into the pricing map: keys already present are
                    // overwritten and keys absent from this map are kept.
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        orderPresenter.pricingByServiceClass.put((SortKey) entry.getKey(), (DocumentImage) entry.getValue());
                    }
                    orderPresenter.showServiceClasses();
                    return;
                }
            case 12:
                {
                    orderPresenter.showWaypoints();
                    Route route = orderPresenter.orderData.driverPool;
                    List points;
                    // Each route point is converted to a Point2 in order; the list is published
                    // only when every point converts.
                    if (route != null) {
                        int size = ((ArrayList) route.points).size();
                        ArrayList pointList = new ArrayList<>(size);
                        while (true) {
                            if (index >= size) {
                                points = pointList;
                                orderPresenter.routePoints.onNext(points);
                                return;
                            }
                            Point2 point = GeoMath.toPoint(route.getPoint(index).getPayload());
                            // One point that fails to convert logs a message and drops the whole
                            // route, so an empty list is published instead of a partial one.
                            if (point == null) {
                                orderPresenter.logger.log("Null point in route.");
                                break;
                            }
                            pointList.add(point);
                            index++;
                        }
                    }
                    // Reached when there is no route or after a null point.
                    points = Collections.emptyList();
                    orderPresenter.routePoints.onNext(points);
                    return;
                }
            case 13:
                {
                    orderPresenter.showServiceClasses();
                    return;
                }
            case 14:
                {
                    Long time = (Long) o;
                    // Pushes the chosen time into the order's scheduled time.
                    orderPresenter.orderData.scheduledTime.update(time);
                    return;
                }
            default:
                {
                    KeyValueEntry entry = (KeyValueEntry) o;
                    ListSnapshot state = (ListSnapshot) entry.key;
                    // A null key leaves arriveTime null, so showPickupTimeInfo gets null;
                    // otherwise it gets the snapshot's arrival time.
                    if (state != null) {
                        arriveTime = ((ClientEtaMessage) state.eta).arriveTime;
                        emptyResult = arriveTime;
                    }
                    orderPresenter.showPickupTimeInfo(arriveTime);
                    return;
                }
        }
    }
}
