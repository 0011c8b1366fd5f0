/*
 * Loads availability data for a reactive flow in one of two modes, chosen by the constructor. In
 * mode 0, load turns a pickup waypoint into a loading placeholder followed by a fetch for its
 * coordinates, and shouldReload asks for a new fetch only once the pickup moves 10 km or more from
 * the last requested point. In mode 1, load takes a pair of an optional region info and order
 * details, narrows the region's tariffs for the first waypoint through a chain of order-based
 * filters, and emits either the bookable tariffs or an empty pair. Every emission is a single item
 * whose completion runs a state action with a distinct numeric code. The untyped fields client,
 * state and filter are cast differently in each mode, so they must hold the types that mode
 * expects.
 */
package app.availability;

import app.dispatch3.BaseFlow;

import app.sync.ConfigHolder;

import app.trip.OrderTotals;
import app.trip.TimeoutPredicate;

import app.messages.OrderDetails;
import app.messages.RegionInfoResponse;
import app.messages.ExtendedTariff;
import app.messages.Tariff;
import app.messages.CalculationMode;
import app.messages.RequirementLevel;

import app.booking2.SwitchDispatcher;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext;
import io.reactivex.rxjava3.internal.operators.single.SingleDoAfterSuccess;

import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.eta.StateOperator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

import app.checkout.flow.ErrorReporter;
import app.checkout.flow.TariffCheckStateAction;
import app.checkout.flow.TimeZoneStateAction;

import checks.CollectionChecks;

import app.payment3.Point2;
import app.payment3.PaymentMethod;
import app.payment3.Waypoint;
import app.payment3.ProfileDocument;

import app.util4.FunctionKey;
import app.util4.ClockOffset;
import app.util4.GeoMath;
import app.util4.CollectionUtils;
import app.util4.KeyValueEntry;

import app.pickup.PickupWaypoint;
import app.region.RegionObservables;
import app.resolve.ZoneUtils;
import app.events2.CallbackHolder;
import app.booking.DispatchConsumer;
import app.logging.Logger;
import app.payment.card2.ScreenDataMapper;
import app.validation.RequestValidator;
import settings.AppSettings;
import app.ui2.CipherFormatter;
import app.filter.PredicateFactory;

public final class AvailabilityLoader extends BaseFlow
{
	/**
	 * Set to 0 by the no-argument constructor and to 1 by the injecting one. load runs the
	 * order-filtering path for any value other than 0, while hasChanged treats only 1 specially.
	 */
	public final int mode;
    /**
     * In mode 0 this is cast to CallbackHolder for the location fetch. In mode 1 it is cast to a
     * Supplier whose result is the set of available payment gateway ids, which may be null.
     */
    public Object client;
    /**
     * In mode 0 this holds the last requested Point2 and is null until the first fetch. In mode 1
     * it holds the ClockOffset used for offset-adjusted time.
     */
    public Object state;
    /**
     * Used only in mode 1, as a Predicate that gates the order details before any tariff
     * filtering.
     */
    public Object filter;

	/**
	 * Mode 0 constructor. state starts null, so the first shouldReload call returns true.
	 */
	public AvailabilityLoader()
	{
		super(1);
		this.mode = 0;

	}

    /**
     * Mode 1 constructor. bind receives two combined streams, region destinations with
     * indexedFunction destinations and region origins with its origins, each paired by a
     * StateOperator, together with the error reporter.
     */
    public AvailabilityLoader(RegionObservables regionObservables, OrderStreamState indexedFunction, OrderStreamSupplier availabilityClientFactory, PredicateFactory predicateFactory, ClockOffset clockOffset, ErrorReporter errorReporter) {
	    super(1);
	    this.mode = 1;
	    this.client = availabilityClientFactory;
	    this.filter = predicateFactory;
	    this.state = clockOffset;
	    bind(Observable.combineLatest(regionObservables.observeDestinations(), indexedFunction.observeDestinations(), new StateOperator(18)), Observable.combineLatest(regionObservables.observeOrigins(), indexedFunction.observeOrigins(), new StateOperator(19)), errorReporter);
    }

	@Override
    public final Observable load(Object obj) {
        switch (this.mode) {
            case 0: {
                PickupWaypoint pickupWaypoint = (PickupWaypoint) obj;
                Observable observable;
                // An empty pickup emits an empty pair and runs action 1 on completion, without
                // fetching and without touching the stored point.
                if (RequestValidator.isEmpty(pickupWaypoint)) {
                    observable = Observable.just(new KeyValueEntry(null, null)).doOnComplete(new TimeZoneStateAction(this, 1));
                } else {
                    Point2 point = GeoMath.toLatLng(pickupWaypoint.address.location);
                    // Stored before the fetch starts, so shouldReload measures movement from the
                    // last requested point even while that fetch is pending or after it fails.
                    this.state = point;
                    Single single = ((CallbackHolder) this.client).fetch(point, System.currentTimeMillis());
                    Observable loading = Observable.just(new KeyValueEntry(null, null)).doOnComplete(new TimeZoneStateAction(this, 2));
                    DispatchConsumer callbackHolder = new DispatchConsumer(this, 20);
                    Observable result = new SingleDoAfterSuccess<>(single, callbackHolder).toObservable();
                    SwitchDispatcher switchDispatcher = new SwitchDispatcher(this, 12);
                    // concat emits the empty loading pair and runs its completion action before
                    // the fetch result. DispatchConsumer runs after a successful fetch, and on
                    // error the stream continues from whatever SwitchDispatcher supplies.
                    observable = Observable.concat(loading, new ObservableOnErrorNext<>(result, switchDispatcher));
                }
                return observable;
            }
            default: {
                KeyValueEntry keyValueEntry = (KeyValueEntry) obj;
                OrderDetails orderDetails = (OrderDetails) keyValueEntry.value;
                List zoneOptions;
                List<ExtendedTariff> list;
                Observable observable;
                // Only the first waypoint is checked here; a null or empty list gives no waypoint.
                Waypoint waypoint = orderDetails.waypoints != null && !orderDetails.waypoints.isEmpty() ? (Waypoint) orderDetails.waypoints.get(0) : null;
                // A missing first-waypoint location or an absent region info ends here with action
                // 0.
                if (waypoint != null && waypoint.location != null && ((Optional) keyValueEntry.key).isPresent()) {
                    // Orders rejected by the filter predicate end with action 1.
                    if (((Predicate) this.filter).test(orderDetails)) {
                        RegionInfoResponse regionInfoResponse = (RegionInfoResponse) ((Optional) keyValueEntry.key).get();
                        // zoneOptions itself is never modified below; it is read again at the end
                        // to pick customTariffName.
                        zoneOptions = ZoneUtils.getZoneOptions(regionInfoResponse, GeoMath.toLatLngOf(waypoint));
                        RequirementLevel requirementLevel = regionInfoResponse.info.destinationAddressMode;
                        Set set = (Set) ((Supplier) this.client).get();
                        Logger logger = OrderTotals.log;
                        // Every exit from this block assigns list. A break leaves it empty, and
                        // falling through to the end leaves the narrowed copy.
                        filtering:
                        {
                            Waypoint waypoint2 = (Waypoint) CollectionUtils.first(orderDetails.waypoints);
                            if (waypoint2 == null || waypoint2.location == null) {
                                list = Collections.emptyList();
                                break filtering;
                            }
                            // the first level forbids a destination, the third one requires it
                            int level = requirementLevel.ordinal();
                            // Ordinal 1 adds no waypoint-count check. For example, level 2 with
                            // one waypoint yields an empty list.
                            if (level == 0) {
                                if ((orderDetails.waypoints != null ? orderDetails.waypoints.size() : 0) > 1) {
                                    OrderTotals.log.report(new IllegalArgumentException("Destination present for Availability.HIDDEN"));
                                    list = Collections.emptyList();
                                    break filtering;
                                }
                            } else if (level == 2) {
                                if ((orderDetails.waypoints != null ? orderDetails.waypoints.size() : 0) < 2) {
                                    list = Collections.emptyList();
                                    break filtering;
                                }
                            }
                            if (CollectionUtils.isEmpty(zoneOptions)) {
                                list = Collections.emptyList();
                                break filtering;
                            }
                            // Filters remove from this copy, so zoneOptions keeps every zone
                            // tariff.
                            List<ExtendedTariff> linkedList = new LinkedList<>(zoneOptions);
                            // A null or empty companyIds list keeps tariffs from all companies.
                            if (CollectionUtils.isNotEmpty(orderDetails.companyIds)) {
                                Iterator it = linkedList.iterator();
                                while (it.hasNext()) {
                                    ExtendedTariff extendedTariff = (ExtendedTariff) it.next();
                                    if (!(orderDetails.companyIds != null && orderDetails.companyIds.contains(extendedTariff.companyId))) {
                                        it.remove();
                                    }
                                }
                            }
                            Collection gatewayIds = null;
                            if (CollectionUtils.isNotEmpty(orderDetails.paymentGatewayIds)) {
                                gatewayIds = new HashSet(orderDetails.paymentGatewayIds);
                            }
                            // The gateway set is narrowed to the order's gateways. For example,
                            // order gateways {A, B} with available {B, C} give {B}. If the order
                            // names gateways but the available set is null or empty, the result is
                            // an empty set, and with no order gateways a null available set
                            // becomes empty.
                            if (gatewayIds == null) {
                                if (set == null) {
                                    set = Collections.emptySet();
                                }
                            } else if (!CollectionUtils.isEmpty(gatewayIds) && !CollectionUtils.isEmpty(set)) {
                                Set hashSet = new HashSet(set);
                                Set intersection = new HashSet();
                                set = intersection;
                                for (Object next : gatewayIds) {
                                    if (hashSet.contains(next)) {
                                        intersection.add(next);
                                    }
                                }
                            } else {
                                set = Collections.emptySet();
                            }
                            Iterator it2 = linkedList.iterator();
                            while (it2.hasNext()) {
                                ExtendedTariff extendedTariff = (ExtendedTariff) it2.next();
                                // A tariff may take card payment only if at least one of its
                                // gateways is in the narrowed set.
                                boolean cardAllowed = set == null || CollectionUtils.containsAny(set, extendedTariff.paymentGatewayIds);
                                boolean checkDocuments = orderDetails.checkDocuments;
                                boolean tariffMatches = false;
                                // The order's tariffId, vehicleType and tariffType constrain the
                                // tariff only when they are non-null. Disabled tariffs and tariffs
                                // without payment method types never pass.
                                if (!extendedTariff.disabled && !CollectionUtils.isEmpty(extendedTariff.paymentMethodTypes)
                                        && (orderDetails.tariffId == null || extendedTariff.tariffId.equals(orderDetails.tariffId))
                                        && (orderDetails.vehicleType == null || orderDetails.vehicleType == extendedTariff.vehicleType)
                                        && (orderDetails.tariffType == null || orderDetails.tariffType == extendedTariff.tariffType)) {
                                    // The order's payment methods are mapped through
                                    // CipherFormatter before being compared with the tariff's
                                    // method types.
                                    List orderPaymentMethods = (List) (orderDetails.paymentMethods == null ? Stream.empty()
                                            : orderDetails.paymentMethods.stream())
                                            .map(new CipherFormatter(29))
                                            .collect(Collectors.toList());
                                    boolean paymentsMatch = true;
                                    // With no payment method chosen, the only rejection is a
                                    // card-only tariff when card is not allowed. For example,
                                    // {CREDIT_CARD} is rejected while {CASH, CREDIT_CARD} is kept.
                                    if (CollectionUtils.isEmpty(orderPaymentMethods)) {
                                        Collection paymentMethodTypes = extendedTariff.paymentMethodTypes;
                                        if (paymentMethodTypes != null && paymentMethodTypes.size() == 1
                                                && paymentMethodTypes.contains(PaymentMethod.CREDIT_CARD) && !cardAllowed) {
                                            paymentsMatch = false;
                                        }
                                    } else {
                                        // Card is dropped from a copy of the tariff's methods when
                                        // not allowed, then an overlap is required. For example,
                                        // an order of [CREDIT_CARD] against a tariff of [CASH,
                                        // CREDIT_CARD] with card disallowed leaves [CASH], so the
                                        // tariff is rejected.
                                        ArrayList tariffPaymentMethods = new ArrayList(CollectionUtils.orEmpty(extendedTariff.paymentMethodTypes));
                                        if (!cardAllowed) {
                                            tariffPaymentMethods.remove(PaymentMethod.CREDIT_CARD);
                                        }
                                        if (!CollectionUtils.containsAny(tariffPaymentMethods, orderPaymentMethods)) {
                                            paymentsMatch = false;
                                        }
                                    }
                                    // A prepaid order keeps only tariffs with supportPrepaidOrder.
                                    if (paymentsMatch && (!orderDetails.prepaid || extendedTariff.supportPrepaidOrder)) {
                                        boolean documentsMatch = true;
                                        // Only non-optional tariff documents count. The key of
                                        // every such document, as produced by ScreenDataMapper,
                                        // must appear among the keys of the order's documents.
                                        if (checkDocuments) {
                                            List requiredDocuments = extendedTariff.tariffDocuments;
                                            if (CollectionUtils.isNotEmpty(requiredDocuments)) {
                                                ArrayList mandatoryDocuments;
                                                if (requiredDocuments == null) {
                                                    mandatoryDocuments = null;
                                                } else {
                                                    mandatoryDocuments = new ArrayList(requiredDocuments.size());
                                                    for (Object document : requiredDocuments) {
                                                        if (!((ProfileDocument) document).optional) {
                                                            mandatoryDocuments.add(document);
                                                        }
                                                    }
                                                }
                                                ScreenDataMapper screenDataMapper = new ScreenDataMapper(22);
                                                documentsMatch = CollectionUtils.containsAll(FunctionKey.toKeyedSet(orderDetails.documents, screenDataMapper), FunctionKey.toKeyedSet(mandatoryDocuments, screenDataMapper));
                                            }
                                        }
                                        tariffMatches = documentsMatch;
                                    }
                                }
                                // tariffMatches stays false unless every previous test passed, so any failed
                                // test removes the tariff.
                                if (!tariffMatches) {
                                    it2.remove();
                                }
                            }
                            // A coupon needs exactly one selected company; zero or several empties
                            // the result. It also drops tariffs with disabled calculation whose
                            // driver cannot set the cost.
                            if (orderDetails.couponId != null) {
                                if ((orderDetails.companyIds != null ? orderDetails.companyIds.size() : 0) != 1) {
                                    list = Collections.emptyList();
                                    break filtering;
                                }
                                Iterator it3 = linkedList.iterator();
                                while (it3.hasNext()) {
                                    Tariff tariff = (ExtendedTariff) it3.next();
                                    if (tariff.calculation == CalculationMode.DISABLED && !tariff.driverCanSetCost) {
                                        it3.remove();
                                    }
                                }
                                if (linkedList.isEmpty()) {
                                    list = Collections.emptyList();
                                    break filtering;
                                }
                            }
                            // Tariffs seating fewer than the requested passengers are dropped. For
                            // example, 4 passengers remove a tariff with numberOfPassengers 3, and
                            // 0 skips this check.
                            if (orderDetails.passengersNumber > 0) {
                                Iterator it4 = linkedList.iterator();
                                while (it4.hasNext()) {
                                    if (((ExtendedTariff) it4.next()).numberOfPassengers < orderDetails.passengersNumber) {
                                        it4.remove();
                                    }
                                }
                                if (linkedList.isEmpty()) {
                                    list = Collections.emptyList();
                                    break filtering;
                                }
                            }
                            list = linkedList;
                        }
                        if (!list.isEmpty()) {
                            long offsetTimeMillis = ((ClockOffset) this.state).getOffsetTimeMillis();
                            // Only tariffs accepted by TimeoutPredicate for this order at the
                            // offset-adjusted time are emitted.
                            List bookableTariffs = (List) list.stream().filter(new TimeoutPredicate(orderDetails, offsetTimeMillis)).collect(Collectors.toList());
                            if (!bookableTariffs.isEmpty()) {
                                if (orderDetails.vehicleType != null && orderDetails.tariffType != null) {
                                    List matchingTariffs = new LinkedList();
                                    // The custom name is searched in every zone tariff, not only
                                    // in the bookable ones, and the first match wins.
                                    for (ExtendedTariff tariff : (List<ExtendedTariff>) zoneOptions) {
                                        if (OrderTotals.matches(tariff, orderDetails.vehicleType, orderDetails.tariffType)) {
                                            matchingTariffs.add(tariff);
                                        }
                                    }
                                    if (CollectionChecks.isNotEmpty(matchingTariffs)) {
                                        orderDetails.customTariffName = ((ExtendedTariff) matchingTariffs.get(0)).name;
                                    }
                                }
                                observable = Observable.just(new KeyValueEntry(orderDetails, bookableTariffs));
                                return observable.doOnComplete(new TariffCheckStateAction(this, 2));
                            } else if (orderDetails.pickupTime == 0 || orderDetails.pickupTime - offsetTimeMillis < 900000) {
                                observable = Observable.just(new KeyValueEntry(null, null));
                                return observable.doOnComplete(new TariffCheckStateAction(this, 3));
                            } else {
                                observable = Observable.just(new KeyValueEntry(null, null));
                                return observable.doOnComplete(new TariffCheckStateAction(this, 4));
                            }
                        }
                        // Reached when filtering left no tariffs, giving action 5.
                        observable = Observable.just(new KeyValueEntry(null, null));
                        return observable.doOnComplete(new TariffCheckStateAction(this, 5));
                    }
                    observable = Observable.just(new KeyValueEntry(null, null));
                    return observable.doOnComplete(new TariffCheckStateAction(this, 1));
                }
                observable = Observable.just(new KeyValueEntry(null, null));
                return observable.doOnComplete(new TariffCheckStateAction(this, 0));
            }
        }
	}

	@Override
    public boolean shouldReload(Object obj) {
        switch (this.mode) {
            case 0:
                PickupWaypoint pickupWaypoint = (PickupWaypoint) obj;
                // Reloads when no point is stored yet, or when a non-empty pickup lies at least
                // 10000 m away. For example, a move of 12 km reloads and a move of 3 km does not;
                // an empty pickup never reloads once a point is stored.
                return ((Point2) this.state) == null || (!RequestValidator.isEmpty(pickupWaypoint) && GeoMath.distanceMeters((Point2) this.state, GeoMath.toLatLng(pickupWaypoint.address.location)) >= 10000.0f);
            default:
                return super.shouldReload(obj);
        }
    }

	@Override
    public boolean hasChanged(Object obj, Object obj2) {
        switch (this.mode) {
            case 1:
                KeyValueEntry keyValueEntry = (KeyValueEntry) obj;
                // Equivalent to negating the condition, so two entries count as unchanged only
                // when both keys are null.
                return true ^ (keyValueEntry.key == null && ((KeyValueEntry) obj2).key == null);
            default:
                return super.hasChanged(obj, obj2);
        }
    }

    /** Reports this node's own state (emitState); null clears it. */
    public final void publishState(String state) {
        emitState(state);
    }
}
