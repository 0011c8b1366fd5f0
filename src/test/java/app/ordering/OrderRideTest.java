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

/** How the app takes the server's answers to an order: the order itself, then its statuses. */
@RunWith(AppTestRunner.class)
public class OrderRideTest {

    private static UpdateOrderStatusMessage status(EntityId id, OrderStatus status, OrderStatus event, long at) {
        UpdateOrderStatusMessage update = new UpdateOrderStatusMessage();
        update.orderId = id;
        update.orderStatus = status;
        if (event != null) {
            update.event = new OrderEvent();
            update.event.status = event;
            update.event.timestamp = at;
        }
        return update;
    }

    @Test
    public void orderIsKeptAndFollowsItsStatusesUntilItCloses() {
        Passenger app = new Passenger();
        EntityId id = new EntityId(5L, 9L);
        UpdateOrderPassengerMessage created = new UpdateOrderPassengerMessage();
        created.order = new app.messages.Order();
        created.order.orderId = id;
        created.order.orderLog = new OrderLog();
        app.receive(created);
        Order order = (Order) app.session.orderContainer.wrappers.get(id);
        TestObserver<Object> first = app.session.rejectedSubject.test();
        TestObserver<Object> active = app.session.activeSubject.test();
        TestObserver<Object> idle = app.session.idleSubject.test();

        // The first status is announced once; the search is live, so the order stays open.
        app.receive(status(id, OrderStatus.SEARCH, OrderStatus.SEARCH, 100L));
        assertEquals(OrderStatus.SEARCH, order.getStatus());
        assertEquals(0L, created.order.orderLog.closedAt);
        app.receive(status(id, OrderStatus.CANCELLED_NO_TAXI, OrderStatus.CANCELLED_NO_TAXI, 200L));
        assertEquals(OrderStatus.CANCELLED_NO_TAXI, order.getStatus());
        // An event that isn't live closes the order at its time; both events are kept.
        assertEquals(200L, created.order.orderLog.closedAt);
        assertEquals(2, created.order.orderLog.events.size());
        first.assertValueCount(1);
        active.assertValueCount(2);

        // Without a status the order goes idle.
        app.receive(status(id, null, null, 0L));
        assertNull(order.getStatus());
        idle.assertValue(order);
        active.assertValueCount(2);
    }
}
