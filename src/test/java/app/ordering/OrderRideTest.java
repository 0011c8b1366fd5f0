package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.availability.OrderStreamController;
import app.messages.BrandConfig;
import app.messages.OrderDetails;
import app.messages.OrderEvent;
import app.messages.OrderLog;
import app.messages.OrderStatus;
import app.messages.UpdateOrderPassengerMessage;
import app.messages.UpdateOrderStatusMessage;
import app.payment3.Address2;
import app.payment3.EntityId;
import app.payment3.Location2;
import app.payment3.Point2;
import app.payment3.Waypoint;
import app.payment3.WaypointType;
import app.route.Route;
import app.trips.Order;

import io.reactivex.rxjava3.observers.TestObserver;

import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.Passenger;

/** The order composed from the picked route, and the server's answers to an order. */
@RunWith(AppTestRunner.class)
public class OrderRideTest {

    private static Waypoint place(double lon, String street) {
        Waypoint waypoint = new Waypoint(WaypointType.ADDRESS_POINT);
        waypoint.location = new Location2(52.5, lon, 0L);
        waypoint.address = street == null ? null : new Address2(new Point2(52.5, lon));
        return waypoint;
    }

    @Test
    public void orderTakesThePickupAndDestinationFromTheRoute() {
        Passenger app = new Passenger();
        app.session.pendingMsg = new BrandConfig(); // as signing in gives it
        // The order screen's route and order stream, as home.OrderScreen builds them.
        Route route = new Route(app.processor.tripTracker);
        OrderStreamController order = new OrderStreamController(route, app.session);
        order.start(null);
        route.add(route.wrapPoint(place(13.40, "Main St")));
        route.add(route.wrapPoint(place(13.45, null)));
        Collection<?> states = (Collection<?>) order.orderStreamSource.states;
        assertTrue(states.contains("STATE_PICKUP_WAYPOINT_OK"));
        assertTrue(states.contains("STATE_DROPOFF_WAYPOINTS_OK_WITHOUT_ADDRESS"));

        route.replacePoint(1, route.wrapPoint(place(13.38, "Home")));
        OrderDetails details = (OrderDetails) order.orderDetails.value;
        assertEquals(13.38, ((Waypoint) details.waypoints.get(1)).location.longitude, 0.0);
        assertTrue(((Collection<?>) order.orderStreamSource.states).contains("STATE_DROPOFF_WAYPOINTS_OK"));
    }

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
        assertEquals(0L, created.order.orderLog.closedAt);
        // An event that isn't live closes the order at its time.
        app.receive(status(id, OrderStatus.CANCELLED_NO_TAXI, 200L));
        assertEquals(200L, created.order.orderLog.closedAt);
        assertEquals(2, created.order.orderLog.events.size());
        active.assertValueCount(2);

        app.receive(status(id, null, 0L));
        assertNull(order.getStatus());
        idle.assertValue(order);
    }
}
