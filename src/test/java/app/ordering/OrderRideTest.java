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

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;

/**
 * The order the app composes from the picked route, and how it takes the server's answers to an
 * order: the order itself, then its statuses.
 */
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

    private static Waypoint place(double lat, double lon, String street) {
        Waypoint waypoint = new Waypoint(street == null ? WaypointType.POINT_ON_MAP : WaypointType.ADDRESS_POINT);
        waypoint.location = new Location2(lat, lon, 0L);
        if (street != null) {
            waypoint.address = new Address2(new Point2(lat, lon));
            waypoint.address.street = street;
        }
        return waypoint;
    }

    @Test
    public void orderTakesThePickedPickupAndDestinationFromTheRoute() {
        Passenger app = new Passenger();
        app.session.pendingMsg = new BrandConfig(); // the brand's settings, as signing in gives them
        // The order screen's route and order stream (home.OrderScreen builds them so).
        Route route = new Route(app.processor.tripTracker);
        OrderStreamController order = new OrderStreamController(route, app.session);
        order.start(null);
        route.add(route.wrapPoint(place(52.52, 13.40, "Main St")));
        route.add(route.wrapPoint(place(52.50, 13.45, null)));
        OrderDetails details = (OrderDetails) order.orderDetails.value;
        assertEquals("Main St", ((Waypoint) details.waypoints.get(0)).address.street);
        assertEquals(13.45, ((Waypoint) details.waypoints.get(1)).location.longitude, 0.0);
        assertTrue(states(order).contains("STATE_PICKUP_WAYPOINT_OK"));
        assertTrue(states(order).contains("STATE_DROPOFF_WAYPOINTS_OK_WITHOUT_ADDRESS"));

        // A destination picked from the saved places replaces the map point.
        route.replacePoint(1, route.wrapPoint(place(52.49, 13.38, "Home")));
        details = (OrderDetails) order.orderDetails.value;
        assertEquals("Home", ((Waypoint) details.waypoints.get(1)).address.street);
        assertTrue(states(order).contains("STATE_DROPOFF_WAYPOINTS_OK"));
    }

    private static java.util.Collection<?> states(OrderStreamController order) {
        return (java.util.Collection<?>) order.orderStreamSource.states;
    }
}
