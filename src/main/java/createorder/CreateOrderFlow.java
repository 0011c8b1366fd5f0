/*
 * Feeds ETA requests for order creation. Destination updates are combined with a state subject and
 * handed to BaseFlow.connect together with origin updates. shouldEmit records each update and
 * holds updates back while inFlight is true. refreshOrder, given an order, first pulls matching
 * pending messages out of the session's send queue and fails them. It then builds a copy of the
 * order details without trip routes and asks the session for an ETA. It returns an Observable that
 * first sets the drivers-working state and then runs the ETA result through mapping, dispatch and
 * error handlers. An empty order only clears the ETA state.
 */
package createorder;

import app.messages.ClientEtaRequest;
import app.messages.CustomIntegration;
import app.messages.OrderDetails;
import app.messages.PaymentMethod2;
import app.messages.SpecialTripDiscount;
import app.messages.SpecialTripPrice;

import app.support.TaskStep;

import app.booking.DispatchConsumer;
import app.booking2.Dispatcher;
import app.booking2.SwitchDispatcher;

import app.checkout.flow.ErrorReporter;

import app.availability.AvailabilityLoader;

import app.dispatch3.BaseFlow;

import app.eta.StateOperator;

import app.messaging.EnvelopeTracker;
import app.messaging.queue.ItemFailureConsumer;
import app.messaging.queue.SendException;
import app.messaging.queue.SendItem;
import app.messaging.queue.SendItemQueue;

import app.payment3.Distance;
import app.payment3.EntityId;
import app.payment3.ProfileDocument;
import app.payment3.RouteLeg;
import app.payment3.RouteMessage;
import app.payment3.Waypoint;

import app.reset.SharedInstance;

import app.trips.Replacer;
import app.trips.Session;

import app.util4.KeyValueEntry;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDoAfterSuccess;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapNotification;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapMaybe;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import itemlist.StoreStateSupplier;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.consumers.ConsumerAdapter;

public final class CreateOrderFlow extends BaseFlow {

    public static final Error SENTINEL = new Error();
    /**
     * Always false, because it is final and the constructor assigns false.
     */
    public final boolean enabled;
    public final Session orderStore;
    /**
     * Seeded in the constructor so that it already holds a value when combineLatest subscribes to
     * it.
     */
    public final BehaviorSubject stateSubject;
    /**
     * While true, shouldEmit refuses every update offered to it.
     */
    public boolean inFlight;
    /**
     * Set true by shouldEmit for every update offered, whether it is passed on or not; this class
     * never sets it back to false.
     */
    public boolean receivedUpdate;

    public CreateOrderFlow(final AvailabilityLoader loader, final Session orderStore, final ErrorReporter reporter) {
        super(1);
        this.orderStore = orderStore;
        this.enabled = false;
        this.stateSubject = BehaviorSubject.create();
        // combineLatest emits only after each source has emitted once, and a BehaviorSubject
        // replays its latest value to a new subscriber, so this seed lets the first destination
        // update produce a combined value at once.
        stateSubject.onNext(SharedInstance.INSTANCE);
        // StateOperator 28 combines each latest destination value with the latest state value.
        final Observable etaCalculation = Observable.combineLatest((Observable) loader.observeDestinations(), this.stateSubject,
                new StateOperator(28));
        this.connect(etaCalculation, (Observable) loader.observeOrigins(), reporter);
    }

    @Override
    public final boolean shouldEmit(final Object update) {
        // Recorded even when the update is refused, so the flag shows that at least one update
        // arrived.
        this.receivedUpdate = true;
        return !this.inFlight;
    }

    @Override
    public final boolean hasChanged(final Object updateLeft, final Object updateRight) {
        // Every update counts as new, so a repeated one (a drivers' re-search) asks the ETA again;
        // only shouldEmit holds updates back.
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Observable refreshOrder(final Object argument) {
        // The argument must be an Optional. Everything below, including the queue changes, runs
        // when refreshOrder is called, not when the returned Observable is subscribed.
        final Optional optional = (Optional) argument;
        if (!optional.isPresent()) {
            // Emits one null-keyed entry and, on completion, calls emitState(null) through
            // EtaStateAction 0.
            return Observable.just(new KeyValueEntry(null, null))
                    .doOnComplete(new EtaStateAction(this, 0));
        } else {
            final OrderDetails orderDetails = (OrderDetails) optional.get();
            final Session session = this.orderStore;
            final EnvelopeTracker tracker = session.tracker;
            // Ends up either as a list of the items removed from the queue or as an empty list,
            // never null, by the time the lock is released.
            List cancelledMessages;
            // take pending items with id 917 out of the queue
            synchronized (tracker) {
                // The scan, the removals and the ConsumerAdapter calls all run under the tracker's
                // monitor, as one step against any other code that locks the same tracker.
                final Iterator iterator = ((SendItemQueue) tracker.queue).iterator();
                cancelledMessages = null;
                while (iterator.hasNext()) {
                    final SendItem item = (SendItem) iterator.next();
                    // An item is removed only if tryCancel succeeds; a matching item that cannot
                    // be cancelled stays in the queue untouched.
                    if (item.envelope.getId() == 917 && item.tryCancel()) {
                        iterator.remove();
                        // The list is created on the first hit, so a queue with no match allocates
                        // nothing.
                        if (cancelledMessages == null) {
                            cancelledMessages = new LinkedList<>();
                        }
                        cancelledMessages.add(item);
                    }
                }
                if (cancelledMessages == null) {
                    // An immutable empty list, so the forEach below and the isEmpty check both do
                    // nothing.
                    cancelledMessages = Collections.emptyList();
                }
                // ConsumerAdapter 6, built with the tracker, receives each removed item while the
                // lock is still held.
                cancelledMessages.forEach(new ConsumerAdapter(tracker, 6));
            }
            // Failures go out after the lock is released, and every removed item receives the same
            // SendException built with code 1; for example, two removed items both fail with that
            // one exception object.
            if (!cancelledMessages.isEmpty()) {
                final SendException exception = new SendException(1);
                cancelledMessages.forEach(new ItemFailureConsumer(exception));
            }

            // copy of the order details for the eta request
            final OrderDetails detailsCopy = new OrderDetails();
            // Fields are copied one at a time. Plain values and objects with no copy step here are
            // shared by reference. Ids, documents and payment methods are duplicated with copy().
            // Nested discount, distance, integration and price objects are rebuilt field by field.
            detailsCopy.serviceSpace = orderDetails.serviceSpace;
            detailsCopy.externalOrderInfo = orderDetails.externalOrderInfo;
            // A null list stays null in the copy; a non-null list becomes a new list presized to
            // the original's length.
            if (orderDetails.waypoints != null) {
                detailsCopy.waypoints = new ArrayList<>(orderDetails.waypoints.size());
                for (Waypoint waypoint : (List<Waypoint>) orderDetails.waypoints) {
                    // The pickup slot may hold null while it has no address.
                    detailsCopy.waypoints.add(waypoint != null ? waypoint.copy() : null);
                }
            }
            detailsCopy.timezoneOffset = orderDetails.timezoneOffset;
            detailsCopy.timezoneId = orderDetails.timezoneId;
            detailsCopy.prepaid = orderDetails.prepaid;
            detailsCopy.tips = orderDetails.tips;
            // Each optional id is copied only when set, so a null id stays null in the copy.
            final EntityId tariffId = orderDetails.tariffId;
            if (tariffId != null) {
                detailsCopy.tariffId = tariffId.copy();
            }
            final SpecialTripDiscount specialDiscount = orderDetails.specialTripDiscount;
            if (specialDiscount != null) {
                final SpecialTripDiscount discountCopy = new SpecialTripDiscount();
                discountCopy.discountPercent = specialDiscount.discountPercent;
                discountCopy.discountAmount = specialDiscount.discountAmount;
                detailsCopy.specialTripDiscount = discountCopy;
            }
            final EntityId companyId = orderDetails.includeCompanyId;
            if (companyId != null) {
                detailsCopy.includeCompanyId = companyId.copy();
            }
            if (orderDetails.options != null) {
                // Options are copied shallowly: the new list holds the same element objects.
                detailsCopy.options = new ArrayList<>(orderDetails.options);
            }
            final EntityId couponId = orderDetails.couponId;
            if (couponId != null) {
                detailsCopy.couponId = couponId.copy();
            }
            detailsCopy.obsoleteTripRoute = orderDetails.obsoleteTripRoute;
            detailsCopy.pickupTime = orderDetails.pickupTime;
            detailsCopy.passengersNumber = orderDetails.passengersNumber;
            if (orderDetails.companyIds != null) {
                detailsCopy.companyIds = new ArrayList<>(orderDetails.companyIds.size());
                // Elements must be non-null, since each one is copied by calling copy on it; the
                // same holds for the other id lists, documents and payment methods below.
                for (EntityId id : (List<EntityId>) orderDetails.companyIds) {
                    detailsCopy.companyIds.add(id.copy());
                }
            }
            detailsCopy.vehicleType = orderDetails.vehicleType;
            detailsCopy.tariffType = orderDetails.tariffType;
            if (orderDetails.tripRoutes != null) {
                detailsCopy.tripRoutes = new ArrayList<>(orderDetails.tripRoutes.size());
                // Each route and each of its legs is rebuilt field by field, while their route,
                // duration and distance values are shared with the original.
                for (RouteMessage route : (List<RouteMessage>) orderDetails.tripRoutes) {
                    final ArrayList tripRoutes = detailsCopy.tripRoutes;
                    final RouteMessage routeCopy = new RouteMessage();
                    routeCopy.route = route.route;
                    routeCopy.duration = route.duration;
                    routeCopy.distance = route.distance;
                    if (route.routeLegs != null) {
                        routeCopy.routeLegs = new ArrayList<>(route.routeLegs.size());
                        for (RouteLeg leg : (List<RouteLeg>) route.routeLegs) {
                            final List legs = routeCopy.routeLegs;
                            final RouteLeg legCopy = new RouteLeg();
                            legCopy.route = leg.route;
                            legCopy.duration = leg.duration;
                            legCopy.distance = leg.distance;
                            legs.add(legCopy);
                        }
                    }
                    routeCopy.travelMode = route.travelMode;
                    tripRoutes.add(routeCopy);
                }
            }
            if (orderDetails.documents != null) {
                detailsCopy.documents = new ArrayList<>(orderDetails.documents.size());
                for (ProfileDocument document : (List<ProfileDocument>) orderDetails.documents) {
                    detailsCopy.documents.add(document.copy());
                }
            }
            // Only duration and distance are carried over into the new Distance.
            final Distance distance = orderDetails.obsoleteTripEstimation;
            if (distance != null) {
                final Distance distanceCopy = new Distance();
                distanceCopy.duration = distance.duration;
                distanceCopy.distance = distance.distance;
                detailsCopy.obsoleteTripEstimation = distanceCopy;
            }
            if (orderDetails.paymentGatewayIds != null) {
                detailsCopy.paymentGatewayIds = new ArrayList<>(orderDetails.paymentGatewayIds.size());
                for (EntityId id : (List<EntityId>) orderDetails.paymentGatewayIds) {
                    detailsCopy.paymentGatewayIds.add(id.copy());
                }
            }
            detailsCopy.notes = orderDetails.notes;
            if (orderDetails.availableTariffIds != null) {
                detailsCopy.availableTariffIds = new ArrayList<>(orderDetails.availableTariffIds.size());
                for (EntityId id : (List<EntityId>) orderDetails.availableTariffIds) {
                    detailsCopy.availableTariffIds.add(id.copy());
                }
            }
            detailsCopy.customTariffName = orderDetails.customTariffName;
            if (orderDetails.paymentMethodTypes != null) {
                // A shallow copy, like options: a new list holding the same elements.
                detailsCopy.paymentMethodTypes = new ArrayList<>(orderDetails.paymentMethodTypes);
            }
            if (orderDetails.merchantIds != null) {
                detailsCopy.merchantIds = new ArrayList<>(orderDetails.merchantIds.size());
                for (EntityId id : (List<EntityId>) orderDetails.merchantIds) {
                    detailsCopy.merchantIds.add(id.copy());
                }
            }
            if (orderDetails.paymentMethods != null) {
                detailsCopy.paymentMethods = new ArrayList<>(orderDetails.paymentMethods.size());
                for (PaymentMethod2 method : (List<PaymentMethod2>) orderDetails.paymentMethods) {
                    detailsCopy.paymentMethods.add(method.copy());
                }
            }
            final CustomIntegration integration = orderDetails.customIntegration;
            if (integration != null) {
                final CustomIntegration integrationCopy = new CustomIntegration();
                // Only the url is carried over into the new integration object.
                integrationCopy.url = integration.url;
                detailsCopy.customIntegration = integrationCopy;
            }
            detailsCopy.checkDocuments = orderDetails.checkDocuments;
            final SpecialTripPrice specialPrice = orderDetails.specialTripPrice;
            if (specialPrice != null) {
                final SpecialTripPrice priceCopy = new SpecialTripPrice();
                priceCopy.specialCost = specialPrice.specialCost;
                priceCopy.limited = specialPrice.limited;
                priceCopy.includedDistance = specialPrice.includedDistance;
                priceCopy.includedTime = specialPrice.includedTime;
                detailsCopy.specialTripPrice = priceCopy;
            }
            detailsCopy.premise = orderDetails.premise;
            detailsCopy.paymentRequestData = orderDetails.paymentRequestData;
            detailsCopy.orderExtraDetails = orderDetails.orderExtraDetails;
            // the eta request is sent without trip routes
            detailsCopy.tripRoutes = null;
            // The request holds the copy, whose lists are new, so adding to or removing from them
            // leaves the lists of orderDetails as they are.
            final ClientEtaRequest request = new ClientEtaRequest();
            request.orderDetails = detailsCopy;

            final Maybe eta = session.requestEta(request);
            final Replacer replacer = new Replacer(session, 1);
            final TaskStep taskStep = new TaskStep(18);
            final StoreStateSupplier stateSupplier = new StoreStateSupplier(0);
            // In RxJava, MaybeFlatMapNotification maps a success through Replacer, an error
            // through TaskStep 18 and an empty completion through StoreStateSupplier 0, each
            // yielding the next Maybe.
            final MaybeFlatMapNotification notification =
                    new MaybeFlatMapNotification(eta, replacer, taskStep, stateSupplier);
            // StateOperator 29 maps whatever value that Maybe yields.
            final Maybe mapped = new MaybeMap<>(notification, new StateOperator(29));
            // Emits one empty entry, then EtaStateAction 1 emits STATE_ETA_WITH_DRIVERS_WORKING as
            // this Observable completes.
            final Observable initialMessage = Observable.just(new KeyValueEntry(null, null))
                    .doOnComplete(new EtaStateAction(this, 1));
            // An empty result becomes Optional.empty(), so Dispatcher always receives a value.
            final Single single = mapped.defaultIfEmpty(Optional.empty());
            // Dispatcher 6 receives this flow and the original orderDetails, not the copy, and
            // supplies the Maybe whose value is emitted.
            final SingleFlatMapMaybe dispatched = new SingleFlatMapMaybe(single, new Dispatcher(6, this, orderDetails));
            // DispatchConsumer 25 runs after each success has already been passed downstream.
            final Observable etaUpdates = new MaybeDoAfterSuccess<>(dispatched, new DispatchConsumer(this, 25))
                    .toObservable();
            // Any error in the chain is replaced by the Observable that SwitchDispatcher 16
            // returns for it.
            final Observable orders = new ObservableOnErrorNext<>(etaUpdates, new SwitchDispatcher(this, 16));
            // concat subscribes to orders only after initialMessage completes, so the working
            // state is set before the ETA chain is subscribed.
            return Observable.concat(initialMessage, orders);
        }
    }
}
