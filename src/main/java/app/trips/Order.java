package app.trips;

import io.reactivex.rxjava3.core.Observable;
import model.Item;
import app.eta.EtaSource;
import app.messages.CancelReason;
import app.messages.Estimation;
import app.messages.OrderDetails;
import app.messages.OrderEvent;
import app.messages.OrderLog;
import app.messages.OrderStatus;
import app.messages.TripSummary;
import app.messages.UpdateOrderPassengerMessage;
import app.orders.OrderUpdateSource;
import app.payment3.Company;
import app.payment3.EntityId;
import app.payment3.Money;
import app.payment3.Payment;
import app.payment3.PaymentMethod;
import app.payment3.RouteMessage;
import app.payment3.Waypoint;
import app.proto3.Message2;
import app.reset.SharedInstance;
import app.state.DriverSessionState;
import app.state.SessionState;
import app.time.TimeSyncer;
import app.trip.TripStatusSets;
import app.util4.MoneyUtils;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;

/**
 * Wrapper that the session's order container keeps per order id. It holds the latest
 * UpdateOrderPassengerMessage for the order and the reference to its driver's wrapper, and reads
 * status, prices, payments and log entries from that message. Every new message is announced on
 * changes.
 */
public final class Order extends SessionState implements Item, app.data.PaymentFlowController {
    public final OrderUpdateSource source;
    /** The latest UpdateOrderPassengerMessage, the same value as message. */
    public Message2 data;
    /** Wrapper of the assigned driver's session, or null while no driver is assigned. */
    public DriverSessionState driverState;
    public final PublishSubject<SharedInstance> changes = PublishSubject.create();
    /**
     * The deferred clear of this order's notification, set while one is pending; clearImmediately
     * asks for the clear to happen at once instead.
     */
    public Object pendingAction;
    public boolean clearImmediately;
    /** The order's arrival estimate while a driver is on the way, or null. */
    public EtaSource eta;
    /** Set once the passenger starts editing the order (its pickup, for instance). */
    public boolean editing;

    /** The assigned driver, as the order details screen reads it (null without a driver). */
    public snapshots.OrderSnapshot driverInfo;

    public Order(OrderUpdateSource source, UpdateOrderPassengerMessage message) {
        this.source = source;
        this.message = message;
        this.data = message;
        this.driverInfo = driverInfoOf(message);
    }

    @Override
    public void updateMessage(Message2 message) {
        super.updateMessage(message);
        this.data = message;
        this.driverInfo = driverInfoOf(update());
        changes.onNext(SharedInstance.INSTANCE);
    }

    private static snapshots.OrderSnapshot driverInfoOf(UpdateOrderPassengerMessage update) {
        return update == null || update.driverSession == null || update.driverSession.driver == null ? null
                : new snapshots.OrderSnapshot(update.driverSession.driver);
    }

    /** The order's data as its details screen reads it, from the latest order message. */
    public final OrderData data() {
        app.messages.Order order = getDetails();
        return new OrderData(order != null ? order : new app.messages.Order());
    }

    /** The details screen's title: the order's number. */
    public final String title() {
        EntityId id = getId();
        return id != null ? String.valueOf(id) : null;
    }

    /** A pre-order is confirmed once a driver took it. */
    public final boolean isConfirmed() {
        return wasAssigned();
    }

    /** When the order is for: the pickup time of a pre-order, else when it was made. */
    public final long orderTime() {
        return isPreorder() ? preorderTime() : createdAt();
    }

    /** The share of the cost the order's tariff takes as commission; 0 without a tariff or commission. */
    public final double commissionRate() {
        app.messages.Order order = getDetails();
        return order == null || order.tariff == null ? 0.0 : order.tariff.commissionRate();
    }

    /** The trip's final cost from its summary; null until summed up. */
    public final Money finalCost() {
        return finalPrice();
    }

    /** The price quoted when ordering: the estimate when its cost is fixed, else null. */
    public final Money quotedCost() {
        app.messages.Order order = getDetails();
        return order == null || order.estimation == null || !order.estimation.fixedCost ? null : order.estimation.cost;
    }

    /** The first of the order's payments; null while there is none. */
    public final Payment primaryPayment() {
        ArrayList<Payment> payments = payments();
        return payments.isEmpty() ? null : payments.get(0);
    }

    /**
     * What is left to pay: the final cost less the paid payments, never below zero; null until the
     * cost is final.
     */
    public final Money remainingCost() {
        Money cost = finalCost();
        if (cost == null) {
            return null;
        }
        Money paid = null;
        for (Payment payment : payments()) {
            if (payment.paymentStatus == app.payment3.PaymentStatus.PAID && payment.money != null) {
                paid = MoneyUtils.addMoney(paid, payment.money);
            }
        }
        Money left = MoneyUtils.subtractMoney(cost, paid);
        return left.amount < 0L ? new Money(0L, left.currency) : left;
    }

    /** The order's notification is cleared at once rather than after its delay. */
    public final void clear() {
        this.clearImmediately = true;
    }

    /** The passenger's cancellation went through (the cancel screen's answer): as clear(). */
    @Override
    public final void reset() {
        clear();
    }

    /** The update message; null only before the first one arrives. */
    public final UpdateOrderPassengerMessage update() {
        return (UpdateOrderPassengerMessage) this.message;
    }

    /** The order message itself. */
    public final app.messages.Order getDetails() {
        UpdateOrderPassengerMessage update = update();
        return update == null ? null : update.order;
    }

    public final app.messages.Order details() {
        return getDetails();
    }

    public final app.messages.Order getInfo() {
        return getDetails();
    }

    public final app.messages.Order getIdentity() {
        return getDetails();
    }

    public final app.messages.Order snapshot() {
        return getDetails();
    }

    public final app.messages.Order getRouteInfo() {
        return getDetails();
    }

    public final EntityId getId() {
        app.messages.Order order = getDetails();
        return order == null ? null : order.orderId;
    }

    public final EntityId id() {
        return getId();
    }

    /** The key that screens of this order are registered under: the order id. */
    public final EntityId key() {
        return getId();
    }

    /** getCards under the name the trip payment screen reads the order's card gateways by. */
    public final ArrayList<EntityId> getSavedCards() {
        return getCards();
    }

    /** The payment gateways (cards) that the order accepts; empty when none are listed. */
    public final ArrayList<EntityId> getCards() {
        UpdateOrderPassengerMessage update = update();
        return update == null || update.acceptedPaymentGatewayIds == null
                ? new ArrayList<>() : update.acceptedPaymentGatewayIds;
    }

    /** What was estimated for the trip when it was ordered: the estimate and its route. */
    public static final class TripInfo {
        public final Estimation estimate;
        public final RouteMessage route;

        public TripInfo(Estimation estimate, RouteMessage route) {
            this.estimate = estimate;
            this.route = route;
        }
    }

    public final TripInfo tripInfo() {
        app.messages.Order order = getDetails();
        Estimation estimation = order == null ? null : order.estimation;
        return new TripInfo(estimation, estimation == null ? null : estimation.tripRoute);
    }

    /** Marks the order as being edited by the passenger. */
    public final void beginEdit() {
        this.editing = true;
    }

    /**
     * The passenger goes back to choose the pickup again: the order is marked as being edited, as
     * beginEdit does (under the name the trip screens call).
     */
    public final void resetPickup() {
        beginEdit();
    }

    /** The clock sync of the session the order comes from, which turns server times into local ones. */
    public final TimeSyncer getClock() {
        return ((Session) source).eventBus;
    }

    /**
     * The local time by which the assigned driver should arrive: the estimate's arrival time, or
     * null while the order has no estimate.
     */
    public final Long arrivalDeadline() {
        app.messages.Order order = getDetails();
        if (order == null || order.estimation == null || order.estimation.arriveTime == 0) {
            return null;
        }
        return getClock().toLocalTime(order.estimation.arriveTime);
    }

    public final OrderStatus getStatus() {
        app.messages.Order order = getDetails();
        return order == null ? null : order.orderStatus;
    }

    public final OrderStatus status() {
        return getStatus();
    }

    public final Company getCompany() {
        UpdateOrderPassengerMessage update = update();
        return update == null ? null : update.company;
    }

    public final Company company() {
        return getCompany();
    }

    public final TripSummary getSummary() {
        app.messages.Order order = getDetails();
        return order == null ? null : order.tripSummary;
    }

    /** A pre-order has a pickup time set in its details. */
    public final boolean isPreOrder() {
        return preorderTime() != 0;
    }

    public final boolean isPreorder() {
        return isPreOrder();
    }

    public final long preorderTime() {
        app.messages.Order order = getDetails();
        return order == null || order.orderDetails == null ? 0 : order.orderDetails.pickupTime;
    }

    /** The locations of the route's waypoints (Location2), pickup first; null when none were set. */
    public final ArrayList getTransferStops() {
        app.messages.Order order = getDetails();
        if (order == null || order.orderDetails == null || order.orderDetails.waypoints == null) {
            return null;
        }
        ArrayList locations = new ArrayList();
        for (Object waypoint : order.orderDetails.waypoints) {
            locations.add(((Waypoint) waypoint).location);
        }
        return locations;
    }

    /** The route points, pickup first (the order stream's pickup, CheckoutLambdas kind 16); empty when none were set. */
    public final java.util.List getRoutePoints() {
        app.messages.Order order = getDetails();
        return order == null || order.orderDetails == null || order.orderDetails.waypoints == null ? new ArrayList() : order.orderDetails.waypoints;
    }

    /**
     * The customer the order is made for (CheckoutLambdas kind 14): the passenger's company, by
     * id; null for a personal order.
     */
    public final app.messages.CustomerOrder getCustomer() {
        app.messages.Order order = getDetails();
        if (order == null || order.passengerCompanyId == null) {
            return null;
        }
        app.messages.CustomerOrder customer = new app.messages.CustomerOrder();
        customer.customerId = order.passengerCompanyId;
        return customer;
    }

    public final Waypoint pickup() {
        OrderDetails details = getDetails() == null ? null : getDetails().orderDetails;
        return details == null || details.getWaypointCount() == 0 ? null : details.getWaypoint(0);
    }

    /** Where the passenger is picked up: the first waypoint's location; null without one. */
    public final app.payment3.Location2 pickupLocation() {
        Waypoint pickup = pickup();
        return pickup == null ? null : pickup.location;
    }

    public final Waypoint getLastWaypoint() {
        OrderDetails details = getDetails() == null ? null : getDetails().orderDetails;
        int count = details == null ? 0 : details.getWaypointCount();
        return count == 0 ? null : details.getWaypoint(count - 1);
    }

    public final OrderLog log() {
        app.messages.Order order = getDetails();
        return order == null ? null : order.orderLog;
    }

    public final long createdAt() {
        OrderLog log = log();
        return log == null ? 0 : log.createdAt;
    }

    /** Time of the latest log event, or the creation time when there is none. */
    public final long updatedAt() {
        OrderLog log = log();
        long time = createdAt();
        if (log != null && log.events != null) {
            for (OrderEvent event : log.events) {
                if (event.timestamp != null) {
                    time = Math.max(time, event.timestamp);
                }
            }
        }
        return time;
    }

    public final boolean isClosed() {
        OrderLog log = log();
        return log != null && log.closedAt != 0;
    }

    public final boolean isCurrent() {
        return !isClosed();
    }

    public final boolean isActive() {
        return TripStatusSets.liveStates.contains(getStatus());
    }

    public final boolean isAssigned() {
        return driverState != null;
    }

    public final boolean isCancellable() {
        return !isClosed() && TripStatusSets.ongoingStates.contains(getStatus());
    }

    /**
     * The latest log event with the status; with assignedOnly, only an event logged after the
     * order was assigned counts.
     */
    public final OrderEvent findStatus(OrderStatus status, boolean assignedOnly) {
        OrderLog log = log();
        if (log == null || log.events == null) {
            return null;
        }
        boolean assigned = false;
        OrderEvent found = null;
        for (OrderEvent event : log.events) {
            if (TripStatusSets.assignedStates.contains(event.status)) {
                assigned = true;
            }
            if (event.status == status && (assigned || !assignedOnly)) {
                found = event;
            }
        }
        return found;
    }

    /** Whether a driver was assigned at some point of the order's log. */
    public final boolean wasAssigned() {
        OrderLog log = log();
        if (log != null && log.events != null) {
            for (OrderEvent event : log.events) {
                if (TripStatusSets.assignedStates.contains(event.status)) {
                    return true;
                }
            }
        }
        return isAssigned();
    }

    /** The estimated price of the order. */
    public final Money price() {
        app.messages.Order order = getDetails();
        return order == null || order.estimation == null ? null : order.estimation.cost;
    }

    public final Money estimatedPrice() {
        return price();
    }

    public final Money getPrice() {
        return price();
    }

    /** The final cost from the trip summary, null until the trip is summed up. */
    public final Money finalPrice() {
        TripSummary summary = getSummary();
        return summary == null ? null : summary.finalCost;
    }

    public final Money totalPrice() {
        TripSummary summary = getSummary();
        return summary == null ? null : summary.grandTotal;
    }

    /** The final price when known, otherwise the estimate. */
    public final Money getAmount() {
        Money finalPrice = finalPrice();
        return finalPrice != null ? finalPrice : price();
    }

    public final Money getTip() {
        TripSummary summary = getSummary();
        return summary == null ? null : summary.tips;
    }

    /** The tip share that the passenger set for the order, in percent. */
    public final double tip() {
        app.messages.Order order = getDetails();
        return order == null || order.orderDetails == null ? 0 : order.orderDetails.tips;
    }

    /** The cost that analytics report: the final price when known, otherwise the estimate. */
    public final Money cost() {
        return getAmount();
    }

    /** The coupon applied to the order, or null. */
    public final EntityId promo() {
        app.messages.Order order = getDetails();
        return order == null || order.orderDetails == null ? null : order.orderDetails.couponId;
    }

    /** The vehicle type the order was placed for. */
    public final Object serviceType() {
        app.messages.Order order = getDetails();
        return order == null || order.orderDetails == null ? null : order.orderDetails.vehicleType;
    }

    public final Object getServiceType() {
        return serviceType();
    }

    public final ArrayList<Payment> payments() {
        OrderLog log = log();
        return log == null || log.payments == null ? new ArrayList<>() : log.payments;
    }

    public final Payment lastPayment() {
        ArrayList<Payment> payments = payments();
        return payments.isEmpty() ? null : payments.get(payments.size() - 1);
    }

    public final Payment finalPayment() {
        return lastPayment();
    }

    public final Payment payment() {
        return lastPayment();
    }

    /** The method of the latest payment, or null while there is none. */
    public final PaymentMethod paymentMethod() {
        Payment payment = lastPayment();
        return payment == null ? null : payment.method;
    }

    /** The latest payment's method by name, or null while there is none. */
    public final String paymentTitle() {
        PaymentMethod method = paymentMethod();
        return method == null ? null : method.name();
    }

    /**
     * The icon name of the latest payment's method ("PAYMENT_CASH" and so on); a card payment
     * gives the generic card icon, and a method without an icon gives null.
     */
    public final String paymentIcon() {
        PaymentMethod method = paymentMethod();
        if (method == null) {
            return null;
        }
        switch (method) {
            case CASH:
                return "PAYMENT_CASH";
            case CREDIT_CARD:
                return "PAYMENT_CARD";
            case TERMINAL:
                return "PAYMENT_TERMINAL";
            case WALLET:
                return "PAYMENT_WALLET";
            case CORPORATE_ACCOUNT:
                return "PAYMENT_CORPORATE";
            default:
                return null;
        }
    }

    /** The trip's current end: the last waypoint of the route. */
    public final Waypoint trip() {
        return getLastWaypoint();
    }

    public final EntityId paymentId() {
        Payment payment = lastPayment();
        return payment == null ? null : payment.paymentId;
    }

    public final Money getPaidPrice() {
        return paidAmount();
    }

    /** The cancellation fee from the trip summary, or null. */
    public final Money getCancellationFee() {
        TripSummary summary = getSummary();
        return summary == null ? null : summary.cancellationFee;
    }

    /** The passenger cancels an order by deciding not to go. */
    public final boolean isCancelledByPassenger() {
        return getStatus() == OrderStatus.CANCELLED_DECIDED_NOT_TO_GO;
    }

    /** Sum of the money of the order's payments; null when there is none. */
    public final Money paidAmount() {
        Money total = null;
        for (Payment payment : payments()) {
            if (payment.money != null) {
                total = MoneyUtils.addMoney(total, payment.money);
            }
        }
        return total;
    }

    /** Where the trip starts and where it ends. */
    public static final class Route {
        public final Waypoint origin;
        public final Waypoint destination;

        public Route(Waypoint origin, Waypoint destination) {
            this.origin = origin;
            this.destination = destination;
        }
    }

    public final Route getRoute() {
        return new Route(pickup(), getLastWaypoint());
    }

    /** The number the passenger knows the order by: its id. */
    public final EntityId getNumber() {
        return getId();
    }

    /** Why and with what comment the order was cancelled. */
    public static final class Cancellation {
        public final CancelReason reason;
        public final String comment;

        public Cancellation(CancelReason reason, String comment) {
            this.reason = reason;
            this.comment = comment;
        }
    }

    /**
     * Read from the latest cancelling event of the log; both parts are null while the log holds
     * none.
     */
    public final Cancellation getCancellation() {
        OrderLog log = log();
        OrderEvent cancel = null;
        if (log != null && log.events != null) {
            for (OrderEvent event : log.events) {
                if (TripStatusSets.cancelledStates.contains(event.status)) {
                    cancel = event;
                }
            }
        }
        return cancel == null ? new Cancellation(null, null)
                : new Cancellation(cancel.cancellationReason, cancel.cancellationComment);
    }

    @Override
    public final String toString() {
        return "Order(" + getId() + ", " + getStatus() + ")";
    }

    /**
     * Item (the trip lists' sorted lists): the order sorts by its creation time, never expires,
     * has no priority of its own, always shows, is never pinned, and is sorted again on each
     * update.
     */
    @Override
    public final long timeMillis() {
        return createdAt();
    }

    @Override
    public final Long ttl() {
        return null;
    }

    @Override
    public final long priority() {
        return 0L;
    }

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    public final boolean isPinned() {
        return false;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Observable<Void> updates() {
        return (Observable) changes;
    }
}
