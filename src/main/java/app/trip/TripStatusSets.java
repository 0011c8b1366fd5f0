package app.trip;

import app.messages.OrderStatus;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Fixed, unmodifiable groups of order statuses used to classify trips.
 */
public abstract class TripStatusSets {
    public static final Set searchStates = setOf(OrderStatus.SEARCH);
    public static final Set assignedStates = setOf(OrderStatus.ASSIGNED);
    public static final Set ongoingStates = union(searchStates, assignedStates);
    public static final Set startedStates = setOf(OrderStatus.STARTED, OrderStatus.ARRIVED);
    public static final Set inProgressStates;
    public static final Set transferStates = setOf(OrderStatus.TRANSFERRING);
    public static final Set liveStates;
    /**
     * Overlaps inProgressStates on REVIEW_SUMMARY and PAYMENT, so tests that use both must say
     * which wins.
     */
    public static final Set completedStates = setOf(OrderStatus.REVIEW_SUMMARY, OrderStatus.PAYMENT, OrderStatus.FINISHED_PAID, OrderStatus.FINISHED_UNPAID);
    public static final Set finishedStates = setOf(OrderStatus.FINISHED_PAID, OrderStatus.FINISHED_UNPAID);
    public static final Set cancelledNoAssignStates;
    public static final Set cancelledStates;

    static {
        // Results of this call and of some below are discarded; only assigned fields hold sets.
        setOf(OrderStatus.TRANSFERRING, OrderStatus.REVIEW_SUMMARY, OrderStatus.PAYMENT);
        // Declared here because liveStates below needs it; static initializers run top to bottom.
        inProgressStates = setOf(OrderStatus.STARTED, OrderStatus.ARRIVED, OrderStatus.TRANSFERRING, OrderStatus.REVIEW_SUMMARY, OrderStatus.PAYMENT);
        liveStates = union(ongoingStates, inProgressStates);
        setOf(OrderStatus.STARTED, OrderStatus.ARRIVED, OrderStatus.TRANSFERRING);
        Set<OrderStatus> cancelledSystemStates = setOf(OrderStatus.CANCELLED_DRIVER_OFFLINE, OrderStatus.CANCELLED_SEARCH_EXCEEDED, OrderStatus.CANCELLED_EXPIRED, OrderStatus.CANCELLED_BY_SYSTEM);
        Set<OrderStatus> cancelledDriverStates = setOf(OrderStatus.CANCELLED_BY_DRIVER, OrderStatus.CANCELLED_NO_PASSENGER);
        cancelledNoAssignStates = setOf(OrderStatus.CANCELLED_DECIDED_NOT_TO_GO, OrderStatus.CANCELLED_NO_TAXI);
        // Every cancellation reason, including dispatcher cancels, in one set.
        cancelledStates = union(new Set[]{cancelledSystemStates, cancelledDriverStates, cancelledNoAssignStates, setOf(OrderStatus.CANCELLED_BY_DISPATCHER)});
        union(new Set[]{cancelledDriverStates, cancelledNoAssignStates});
        Set<OrderStatus> completedDriverStates = setOf(OrderStatus.CANCELLED_BY_DRIVER, OrderStatus.CANCELLED_NO_PASSENGER, OrderStatus.CANCELLED_DRIVER_OFFLINE, OrderStatus.FINISHED_UNPAID);
        union(completedDriverStates, setOf(OrderStatus.CANCELLED_SEARCH_EXCEEDED));
        union(completedDriverStates, setOf(OrderStatus.CANCELLED_NO_TAXI));
        setOf(OrderStatus.CANCELLED_BY_DRIVER, OrderStatus.CANCELLED_NO_PASSENGER, OrderStatus.CANCELLED_DRIVER_OFFLINE, OrderStatus.FINISHED_PAID, OrderStatus.FINISHED_UNPAID);
    }

    // The names below are declared after the static block, which assigns the sets they reuse.
    public static final Set SEARCHING = searchStates;
    /** A driver is on the order: assigned, started towards the pickup, arrived (TripPresenter.updateTripState checks
     * ARRIVED first, and gives the others the step STARTED; its cancel operation is offered in these). */
    public static final Set ASSIGNED = union(assignedStates, startedStates);
    public static final Set TRANSFERRING = transferStates;
    /** Orders still running: searching, assigned or in progress. */
    public static final Set active = liveStates;
    /** A running order cannot be deleted from the history. */
    public static final Set NOT_DELETABLE = liveStates;
    /** The passenger may cancel while the search runs and while the driver comes (assigned, started towards the pickup, arrived). */
    public static final Set CANCELLABLE = union(ongoingStates, startedStates);
    /** Cancelled orders show no cost estimate. */
    public static final Set WITHOUT_ESTIMATE = cancelledStates;

    /**
     * Merges sets into a new unmodifiable set; duplicates collapse.
     */
    public static Set union(Set... sets) {
        HashSet result = new HashSet();
        for (Set set : sets) {
            result.addAll(set);
        }
        return Collections.unmodifiableSet(result);
    }

    /**
     * Builds an unmodifiable set from the values; repeats collapse.
     */
    public static Set setOf(Object... values) {
        HashSet result = new HashSet();
        Collections.addAll(result, values);
        return Collections.unmodifiableSet(result);
    }
}
