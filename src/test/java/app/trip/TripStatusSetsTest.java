/*
 * Plain JUnit tests, without the Android runner, that pin which OrderStatus values belong to each
 * of TripStatusSets' sets: the cancellable ones, the ones that may not be deleted and are active,
 * and the ones shown without an estimate.
 */
package app.trip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.messages.OrderStatus;

import org.junit.Test;

public class TripStatusSetsTest {

    @Test
    public void passengerMayCancelUntilTheTripStarts() {
        assertTrue(TripStatusSets.CANCELLABLE.contains(OrderStatus.SEARCH));
        assertTrue(TripStatusSets.CANCELLABLE.contains(OrderStatus.ASSIGNED));
        assertTrue(TripStatusSets.CANCELLABLE.contains(OrderStatus.ARRIVED));
        assertTrue(TripStatusSets.CANCELLABLE.contains(OrderStatus.STARTED));
        assertFalse(TripStatusSets.CANCELLABLE.contains(OrderStatus.TRANSFERRING));
        assertFalse(TripStatusSets.CANCELLABLE.contains(OrderStatus.FINISHED_PAID));
    }

    @Test
    public void runningOrdersStayInTheHistoryAndFinishedOnesMayGo() {
        for (OrderStatus status : new OrderStatus[]{OrderStatus.SEARCH, OrderStatus.ASSIGNED, OrderStatus.ARRIVED,
                OrderStatus.STARTED, OrderStatus.TRANSFERRING, OrderStatus.REVIEW_SUMMARY, OrderStatus.PAYMENT}) {
            // The status name is the failure message, so a failing run names the status that
            // broke.
            assertTrue(status.name(), TripStatusSets.NOT_DELETABLE.contains(status));
            assertTrue(status.name(), TripStatusSets.active.contains(status));
        }
        assertFalse(TripStatusSets.NOT_DELETABLE.contains(OrderStatus.FINISHED_UNPAID));
        assertFalse(TripStatusSets.NOT_DELETABLE.contains(OrderStatus.CANCELLED_BY_DRIVER));
    }

    @Test
    public void everyCancellationShowsNoEstimate() {
        for (OrderStatus status : OrderStatus.values()) {
            // The equality checks both ways over every enum value: each CANCELLED_ status must be
            // in the set and no other status may be, so a status added later is covered without
            // editing this test.
            assertTrue(status.name(), TripStatusSets.WITHOUT_ESTIMATE.contains(status) == status.name().startsWith("CANCELLED_"));
        }
    }
}
