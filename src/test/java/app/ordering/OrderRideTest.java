/*
 * Checks that a passenger app tracks an order through its status updates. The test first delivers
 * a created order, then fetches the app-side wrapper for it and subscribes to the session's active
 * and idle subjects. It then feeds status messages built by `status`. A live status leaves the
 * log's `closedAt` at zero, while a closing status sets it to that event's timestamp. A
 * status-less message clears the wrapper's status and emits the wrapper on the idle subject.
 */
package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.messages.OrderEvent;
import app.messages.OrderLog;
import app.messages.OrderStatus;
import app.messages.UpdateOrderPassengerMessage;
import app.messages.UpdateOrderStatusMessage;
import app.payment3.EntityId;
import app.trips.Order;

import io.reactivex.rxjava3.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.Passenger;

/** The server's answers to an order. */
@RunWith(AppTestRunner.class)
public class OrderRideTest {

    /**
     * A null status attaches no event, so the message carries only the order id and clears the
     * status.
     */
    private static UpdateOrderStatusMessage status(EntityId id, OrderStatus status, long at) {
        UpdateOrderStatusMessage update = new UpdateOrderStatusMessage();
        update.orderId = id;
        update.orderStatus = status;
        if (status != null) {
            update.event = new OrderEvent();
            update.event.status = status;
            update.event.timestamp = at;
        }
        return update;
    }

    @Test
    public void orderFollowsItsStatusesUntilItCloses() {
        Passenger app = new Passenger();
        EntityId id = new EntityId(5L, 9L);
        UpdateOrderPassengerMessage created = new UpdateOrderPassengerMessage();
        created.order = new app.messages.Order();
        created.order.orderId = id;
        created.order.orderLog = new OrderLog();
        app.receive(created);
        Order order = (Order) app.session.orderContainer.wrappers.get(id);
        TestObserver<Object> active = app.session.activeSubject.test();
        TestObserver<Object> idle = app.session.idleSubject.test();

        app.receive(status(id, OrderStatus.SEARCH, 100L));
        // SEARCH is live, so the order stays open with `closedAt` still 0.
        assertEquals(0L, created.order.orderLog.closedAt);
        // An event that isn't live closes the order at its time.
        app.receive(status(id, OrderStatus.CANCELLED_NO_TAXI, 200L));
        assertEquals(200L, created.order.orderLog.closedAt);
        // Each status message with an event adds one entry, so SEARCH and CANCELLED_NO_TAXI make
        // two.
        assertEquals(2, created.order.orderLog.events.size());
        active.assertValueCount(2);

        app.receive(status(id, null, 0L));
        assertNull(order.getStatus());
        // The idle subject emits the same wrapper instance that was looked up before any status
        // arrived.
        idle.assertValue(order);
    }
}
