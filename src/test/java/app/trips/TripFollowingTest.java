/*
 * Tests drive a Passenger app by feeding it server messages and then checking the session's order
 * and general containers, the location processor's suspend reasons and settings store, and the
 * session's active and idle subjects. The order helper sends a full order update, optionally with
 * a driver session, and the status helper sends a timestamped status change. Both helpers address
 * the one ORDER id, so every message in a test lands on the same trip wrapper, which trip reads
 * back.
 */
package app.trips;

import static org.junit.Assert.*;

import app.messages.*;
import app.notifications2.TripStateWatcher;
import app.payment2.DisposeObjectRequest;
import app.payment2.ReferenceType;
import app.payment3.EntityId;
import app.payment3.Location2;
import app.payment3.PartyLocationNotification;
import app.session3.LocationProcessor;

import io.reactivex.rxjava3.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.Passenger;

/** Following the trip: the server's updates pushed to the app the launcher started. */
@RunWith(AppTestRunner.class)
public class TripFollowingTest {
    static final EntityId ORDER = new EntityId(1L, 2L), DRIVER = new EntityId(7L, 7L);
    final Passenger app = new Passenger();
    final LocationProcessor processor = app.processor;
    final Session session = app.session;

    /**
     * With a null driverId no driver session is attached, which models an order still searching
     * for a driver.
     */
    void order(OrderStatus status, EntityId driverId) {
        UpdateOrderPassengerMessage message = new UpdateOrderPassengerMessage();
        message.order = new app.messages.Order();
        message.order.orderId = ORDER;
        message.order.orderStatus = status;
        message.order.orderLog = new app.messages.OrderLog();
        if (driverId != null) {
            message.driverSession = new DriverSession();
            message.driverSession.driver = new Driver();
            message.driverSession.driver.id = driverId;
        }
        app.receive(message);
    }

    /**
     * The status goes both on the message and on its event, and the event timestamp is what the
     * test later reads back as the closing time.
     */
    void status(OrderStatus status, long at) {
        UpdateOrderStatusMessage message = new UpdateOrderStatusMessage();
        message.orderId = ORDER;
        message.orderStatus = status;
        message.event = new OrderEvent();
        message.event.status = status;
        message.event.timestamp = at;
        app.receive(message);
    }

    Order trip() {
        // This returns null once the order is disposed, which the disposal test relies on.
        return (Order) session.orderContainer.wrappers.get(ORDER);
    }

    /**
     * Finished orders are kept as one string, so the check is a substring match on the order id,
     * and a null string means nothing has been recorded yet.
     */
    boolean recordedFinished() {
        String finished = processor.settingsStore.getString("finishedOrders");
        return finished != null && finished.contains(ORDER.toString());
    }

    @Test
    public void orderGoesFromSearchToDriverToArrivedToFinished() {
        // Subscribing before the first message lets the observer see every change to the trip.
        TestObserver<Object> changed = session.activeSubject.test();
        order(OrderStatus.SEARCH, null);
        Order trip = trip();
        assertEquals(OrderStatus.SEARCH, trip.getStatus());
        assertNull(trip.driverState);

        order(OrderStatus.ASSIGNED, DRIVER);
        assertSame(trip, trip());
        assertSame(session.generalContainer.wrappers.get(DRIVER), trip.driverState);

        status(OrderStatus.ARRIVED, 100L);
        assertEquals(OrderStatus.ARRIVED, trip.getStatus());
        assertFalse(trip.isClosed());
        // While the driver is there the app keeps capturing the location for the trip.
        TripStateWatcher watcher = (TripStateWatcher) processor.callbacks.get(0);
        assertTrue(processor.suspendReasons.containsKey(watcher));

        status(OrderStatus.FINISHED_PAID, 200L);
        // The value 200 comes from the FINISHED_PAID event timestamp.
        assertEquals(200L, trip.log().closedAt);
        assertFalse(processor.suspendReasons.containsKey(watcher));
        assertTrue(recordedFinished());
        // There is one emission per message, for SEARCH, ASSIGNED, ARRIVED and FINISHED_PAID, and
        // each carries the same wrapper.
        changed.assertValues(trip, trip, trip, trip);
    }

    @Test
    public void driversLocationIsKeptOnTheAssignedDriver() {
        order(OrderStatus.ASSIGNED, DRIVER);
        PartyLocationNotification moved = new PartyLocationNotification();
        moved.partyId = DRIVER;
        moved.location = new Location2(52.5, 13.4, 1L);
        app.receive(moved);

        // assertSame requires the notification's own location object to be stored on the driver
        // session.
        assertSame(moved.location, trip().driverState.driverSession().location);
    }

    @Test
    public void disposedOrderLeavesTheSessionWithItsDriver() {
        order(OrderStatus.ASSIGNED, DRIVER);
        Order trip = trip();
        // Subscribing after the order exists means only the removal can emit.
        TestObserver<Object> removed = session.idleSubject.test();
        DisposeObjectRequest dispose = new DisposeObjectRequest();
        dispose.type = ReferenceType.ORDER;
        dispose.objectId = ORDER;
        app.receive(dispose);

        assertNull(trip());
        assertFalse(session.generalContainer.wrappers.containsKey(DRIVER));
        removed.assertValue(trip);
    }

    @Test
    public void onlyCancellationsAfterADriverIsFoundAreRecordedAsFinished() {
        order(OrderStatus.SEARCH, null);
        // A cancellation during search closes the trip without recording it as finished.
        status(OrderStatus.CANCELLED_NO_TAXI, 100L);
        assertTrue(trip().isClosed());
        assertFalse(recordedFinished());

        status(OrderStatus.CANCELLED_BY_DRIVER, 200L);
        assertTrue(recordedFinished());
    }
}
