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

    /**
     * Shared marker error; only its identity matters.
     */
    public static final Error SENTINEL = new Error();
    public final boolean enabled;
    public final Session orderStore;
    public final BehaviorSubject stateSubject;
    public boolean inFlight;
    public boolean receivedUpdate;

    public CreateOrderFlow(final AvailabilityLoader loader, final Session orderStore, final ErrorReporter reporter) {
        super(1);
        this.orderStore = orderStore;
        // Always false here; no constructor argument sets it.
        this.enabled = false;
        this.stateSubject = BehaviorSubject.create();
        // Seeds the subject so the combined stream emits before any real state arrives.
        stateSubject.onNext(SharedInstance.INSTANCE);
        final Observable etaCalculation = Observable.combineLatest((Observable) loader.ordersSource, this.stateSubject,
                new StateOperator(28));
        this.connect(etaCalculation, (Observable) loader.statusSource, reporter);
    }

    @Override
    public final boolean shouldEmit(final Object update) {
        // Every update is recorded, but it is passed on only while no request is in flight.
        this.receivedUpdate = true;
        return !this.inFlight;
    }

    @Override
    public final boolean isSameUpdate(final Object updateLeft, final Object updateRight) {
        // Every pair of updates counts as the same, so duplicate suppression depends only on this
        // answer.
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Observable refreshOrder(final Object argument) {
        final Optional optional = (Optional) argument;
        // Without order details the state is just cleared and no request is sent.
        if (!optional.isPresent()) {
            return Observable.just(new KeyValueEntry(null, null))
                    .doOnComplete(new EtaStateAction(this, 0));
        } else {
            final OrderDetails orderDetails = (OrderDetails) optional.get();
            final Session session = this.orderStore;
            final EnvelopeTracker tracker = session.tracker;
            List cancelledMessages;
            // take pending items with id 917 out of the queue
            synchronized (tracker) {
                final Iterator iterator = ((SendItemQueue) tracker.queue).iterator();
                cancelledMessages = null;
                while (iterator.hasNext()) {
                    final SendItem item = (SendItem) iterator.next();
                    // Only pending items with message id 917 are removed; items already sent stay
                    // in the queue.
                    if (item.message.getId() == 917 && item.isPending()) {
                        iterator.remove();
                        // The list is created lazily, so the usual case of no match allocates
                        // nothing.
                        if (cancelledMessages == null) {
                            cancelledMessages = new LinkedList<>();
                        }
                        cancelledMessages.add(item);
                    }
                }
                if (cancelledMessages == null) {
                    cancelledMessages = Collections.emptyList();
                }
                // Runs the tracker callback for every removed item while still holding the lock.
                cancelledMessages.forEach(new ConsumerAdapter(tracker, 6));
            }
            // Items are failed outside the lock, so failure handlers cannot block the tracker.
            // Code 1 is the code read as cancelled elsewhere.
            if (!cancelledMessages.isEmpty()) {
                final SendException exception = new SendException(1);
                cancelledMessages.forEach(new ItemFailureConsumer(exception, 0));
            }

            // copy of the order details for the eta request
            final OrderDetails detailsCopy = new OrderDetails();
            if (orderDetails.documents != null) {
                detailsCopy.documents = new ArrayList<>(orderDetails.documents.size());
                for (ProfileDocument document : (ArrayList<ProfileDocument>) orderDetails.documents) {
                    detailsCopy.documents.add(document.copy());
                }
            }
            detailsCopy.status = orderDetails.status;
            if (orderDetails.stopIds != null) {
                detailsCopy.stopIds = new ArrayList<>(orderDetails.stopIds.size());
                for (EntityId id : (ArrayList<EntityId>) orderDetails.stopIds) {
                    detailsCopy.stopIds.add(id.copy());
                }
            }
            if (orderDetails.tags != null) {
                detailsCopy.tags = new ArrayList<>(orderDetails.tags);
            }
            detailsCopy.created = orderDetails.created;
            detailsCopy.updated = orderDetails.updated;
            detailsCopy.vehicleType = orderDetails.vehicleType;
            if (orderDetails.options != null) {
                detailsCopy.options = new ArrayList<>(orderDetails.options);
            }
            if (orderDetails.driverIds != null) {
                detailsCopy.driverIds = new ArrayList<>(orderDetails.driverIds.size());
                for (EntityId id : (List<EntityId>) orderDetails.driverIds) {
                    detailsCopy.driverIds.add(id.copy());
                }
            }
            detailsCopy.comment = orderDetails.comment;
            final EntityId pickupId = orderDetails.pickupId;
            if (pickupId != null) {
                detailsCopy.pickupId = pickupId.copy();
            }
            detailsCopy.pickupTime = orderDetails.pickupTime;
            detailsCopy.price = orderDetails.price;
            final Distance distance = orderDetails.distance;
            if (distance != null) {
                final Distance distanceCopy = new Distance();
                distanceCopy.value = distance.value;
                distanceCopy.unit = distance.unit;
                detailsCopy.distance = distanceCopy;
            }
            detailsCopy.duration = orderDetails.duration;
            detailsCopy.currency = orderDetails.currency;
            final EntityId clientId = orderDetails.clientId;
            if (clientId != null) {
                detailsCopy.clientId = clientId.copy();
            }
            final SpecialTripPrice specialPrice = orderDetails.specialPrice;
            if (specialPrice != null) {
                final SpecialTripPrice priceCopy = new SpecialTripPrice();
                priceCopy.amount = specialPrice.amount;
                priceCopy.currency = specialPrice.currency;
                priceCopy.minAmount = specialPrice.minAmount;
                priceCopy.maxAmount = specialPrice.maxAmount;
                detailsCopy.specialPrice = priceCopy;
            }
            final EntityId companyId = orderDetails.companyId;
            if (companyId != null) {
                detailsCopy.companyId = companyId.copy();
            }
            detailsCopy.prebooked = orderDetails.prebooked;
            detailsCopy.paid = orderDetails.paid;
            detailsCopy.source = orderDetails.source;
            final SpecialTripDiscount specialDiscount = orderDetails.specialDiscount;
            if (specialDiscount != null) {
                final SpecialTripDiscount discountCopy = new SpecialTripDiscount();
                discountCopy.percent = specialDiscount.percent;
                discountCopy.amount = specialDiscount.amount;
                detailsCopy.specialDiscount = discountCopy;
            }
            if (orderDetails.tripRoutes != null) {
                detailsCopy.tripRoutes = new ArrayList<>(orderDetails.tripRoutes.size());
                for (RouteLeg leg : (ArrayList<RouteLeg>) orderDetails.tripRoutes) {
                    // Reads the target list on each pass; it is the list created just above.
                    final ArrayList tripRoutes = detailsCopy.tripRoutes;
                    final RouteLeg legCopy = new RouteLeg();
                    legCopy.start = leg.start;
                    legCopy.end = leg.end;
                    legCopy.duration = leg.duration;
                    if (leg.waypoints != null) {
                        legCopy.waypoints = new ArrayList<>(leg.waypoints.size());
                        for (Waypoint waypoint : (List<Waypoint>) leg.waypoints) {
                            final List waypoints = legCopy.waypoints;
                            final Waypoint waypointCopy = new Waypoint();
                            waypointCopy.latitude = waypoint.latitude;
                            waypointCopy.longitude = waypoint.longitude;
                            waypointCopy.time = waypoint.time;
                            waypoints.add(waypointCopy);
                        }
                    }
                    legCopy.distance = leg.distance;
                    tripRoutes.add(legCopy);
                }
            }
            if (orderDetails.routeMessages != null) {
                detailsCopy.routeMessages = new ArrayList<>(orderDetails.routeMessages.size());
                for (RouteMessage message : (List<RouteMessage>) orderDetails.routeMessages) {
                    detailsCopy.routeMessages.add(message.copy());
                }
            }
            detailsCopy.note = orderDetails.note;
            detailsCopy.rating = orderDetails.rating;
            if (orderDetails.favoriteIds != null) {
                detailsCopy.favoriteIds = new ArrayList<>(orderDetails.favoriteIds.size());
                for (EntityId id : (List<EntityId>) orderDetails.favoriteIds) {
                    detailsCopy.favoriteIds.add(id.copy());
                }
            }
            if (orderDetails.blockedIds != null) {
                detailsCopy.blockedIds = new ArrayList<>(orderDetails.blockedIds.size());
                for (EntityId id : (ArrayList<EntityId>) orderDetails.blockedIds) {
                    detailsCopy.blockedIds.add(id.copy());
                }
            }
            detailsCopy.priority = orderDetails.priority;
            if (orderDetails.paymentMethods != null) {
                detailsCopy.paymentMethods = new ArrayList<>(orderDetails.paymentMethods.size());
                for (PaymentMethod2 method : (List<PaymentMethod2>) orderDetails.paymentMethods) {
                    detailsCopy.paymentMethods.add(method.copy());
                }
            }
            final CustomIntegration integration = orderDetails.integration;
            if (integration != null) {
                final CustomIntegration integrationCopy = new CustomIntegration();
                integrationCopy.name = integration.name;
                detailsCopy.integration = integrationCopy;
            }
            detailsCopy.externalId = orderDetails.externalId;
            detailsCopy.version = orderDetails.version;
            // the eta request is sent without trip routes
            detailsCopy.tripRoutes = null;
            final ClientEtaRequest request = new ClientEtaRequest();
            request.orderDetails = detailsCopy;

            // Null results and errors from the ETA request are mapped through the replacer and
            // notification helpers before being turned into state.
            final Maybe eta = session.requestEta(request);
            final Replacer replacer = new Replacer(session, 1);
            final TaskStep taskStep = new TaskStep(18);
            final StoreStateSupplier stateSupplier = new StoreStateSupplier(0);
            final MaybeFlatMapNotification notification =
                    new MaybeFlatMapNotification<>(eta, replacer, taskStep, stateSupplier);
            final Maybe mapped = new MaybeMap<>(notification, new StateOperator(29));
            // Emits the drivers-working state first, before any ETA result.
            final Observable initialMessage = Observable.just(new KeyValueEntry(null, null))
                    .doOnComplete(new EtaStateAction(this, 1));
            // An empty result becomes Optional.empty, so the dispatcher always gets a value.
            final Single single = mapped.defaultIfEmpty(Optional.empty());
            final SingleFlatMapMaybe dispatched = new SingleFlatMapMaybe<>(single, new Dispatcher(6, this, orderDetails));
            final Observable etaUpdates = new MaybeDoAfterSuccess<>(dispatched, new DispatchConsumer(this, 25))
                    .toObservable();
            // Errors are passed to the switch dispatcher instead of ending the stream.
            final Observable orders = new ObservableOnErrorNext<>(etaUpdates, new SwitchDispatcher(this, 16));
            // Concatenation keeps the initial state ahead of the ETA updates.
            return Observable.concat(initialMessage, orders);
        }
    }
}
