package app.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.messages.Driver;
import app.messages.DriverSession;
import app.messages.OrderEvent;
import app.messages.OrderStatus;
import app.messages.UpdateOrderPassengerMessage;
import app.messages.UpdateOrderStatusMessage;
import app.notifications2.TripStateWatcher;
import app.payment2.DisposeObjectRequest;
import app.payment2.ReferenceType;
import app.payment3.EntityId;
import app.payment3.Location2;
import app.payment3.PartyLocationNotification;
import app.session3.LocationProcessor;

import com.lanviren.taxi.passenger.application.PassengerApp;
import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;

import io.reactivex.rxjava3.observers.TestObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testing.AppTestRunner;

/**
 * Following the trip: the server's order and status updates, fed into the started app's session
 * where its connection hands decoded messages on (doSend), and what the app keeps of them.
 */
@RunWith(AppTestRunner.class)
public class TripFollowingTest {
    static final EntityId ORDER = new EntityId(1L, 2L);
    LocationProcessor processor;
    Session session;

    @Before
    public void startApp() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PassengerLauncherActivity activity = Robolectric.buildActivity(PassengerLauncherActivity.class, launch).setup().get();
        processor = (LocationProcessor) PassengerApp.from(activity).getSessionComponent().target;
        session = processor.dispatcher;
    }

    static UpdateOrderPassengerMessage order(OrderStatus status, EntityId driverId) {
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
        return message;
    }

    static UpdateOrderStatusMessage status(OrderStatus status, long at) {
        UpdateOrderStatusMessage message = new UpdateOrderStatusMessage();
        message.orderId = ORDER;
        message.orderStatus = status;
        message.event = new OrderEvent();
        message.event.status = status;
        message.event.timestamp = at;
        return message;
    }

    void receive(app.proto3.Message2 message) {
        session.doSend(message).blockingAwait();
    }

    Order trip() {
        return (Order) session.orderContainer.wrappers.get(ORDER);
    }

    TripStateWatcher watcher() {
        return (TripStateWatcher) processor.callbacks.get(0);
    }

    @Test
    public void orderGoesFromSearchToDriverToArrivedToFinished() {
        TestObserver<Object> changed = session.activeSubject.test();
        receive(order(OrderStatus.SEARCH, null));
        Order trip = trip();
        assertEquals(OrderStatus.SEARCH, trip.getStatus());
        assertNull(trip.driverState);

        EntityId driver = new EntityId(7L, 7L);
        receive(order(OrderStatus.ASSIGNED, driver));
        assertSame(trip, trip());
        assertSame(session.generalContainer.wrappers.get(driver), trip.driverState);

        receive(status(OrderStatus.ARRIVED, 100L));
        assertEquals(OrderStatus.ARRIVED, trip.getStatus());
        assertFalse(trip.isClosed());
        // While the driver is there the app keeps the location capture going for the trip.
        assertTrue(watcher().pending.contains(trip));
        assertTrue(processor.suspendReasons.containsKey(watcher()));

        receive(status(OrderStatus.FINISHED_PAID, 200L));
        assertEquals(OrderStatus.FINISHED_PAID, trip.getStatus());
        assertEquals(200L, trip.log().closedAt);
        assertFalse(processor.suspendReasons.containsKey(watcher()));
        assertTrue(processor.settingsStore.getString("finishedOrders").contains(ORDER.toString()));
        changed.assertValues(trip, trip, trip, trip);
    }

    @Test
    public void statusOfAnUnknownOrderIsDropped() {
        TestObserver<Object> changed = session.activeSubject.test();
        receive(status(OrderStatus.ARRIVED, 100L));

        assertNull(trip());
        changed.assertNoValues();
    }

    @Test
    public void anotherDriverTakingTheOrderReleasesTheFirst() {
        EntityId first = new EntityId(7L, 1L);
        EntityId second = new EntityId(7L, 2L);
        receive(order(OrderStatus.ASSIGNED, first));
        receive(order(OrderStatus.ASSIGNED, second));

        assertFalse(session.generalContainer.wrappers.containsKey(first));
        assertSame(session.generalContainer.wrappers.get(second), trip().driverState);
    }

    @Test
    public void driversLocationIsKeptOnTheAssignedDriver() {
        EntityId driver = new EntityId(7L, 7L);
        receive(order(OrderStatus.ASSIGNED, driver));
        PartyLocationNotification moved = new PartyLocationNotification();
        moved.partyId = driver;
        moved.location = new Location2(52.5, 13.4, 1L);
        receive(moved);

        assertSame(moved.location, trip().driverState.driverSession().location);
    }

    @Test
    public void disposedOrderLeavesTheSessionWithItsDriver() {
        EntityId driver = new EntityId(7L, 7L);
        receive(order(OrderStatus.ASSIGNED, driver));
        Order trip = trip();
        TestObserver<Object> removed = session.idleSubject.test();
        DisposeObjectRequest dispose = new DisposeObjectRequest();
        dispose.type = ReferenceType.ORDER;
        dispose.objectId = ORDER;
        receive(dispose);

        assertNull(trip());
        assertFalse(session.generalContainer.wrappers.containsKey(driver));
        removed.assertValue(trip);
    }

    @Test
    public void onlyCancellationsAfterADriverIsFoundAreRecordedAsFinished() {
        receive(order(OrderStatus.SEARCH, null));
        receive(status(OrderStatus.CANCELLED_NO_TAXI, 100L));
        assertTrue(trip().isClosed());
        String finished = processor.settingsStore.getString("finishedOrders");
        assertTrue(finished == null || !finished.contains(ORDER.toString()));

        receive(status(OrderStatus.CANCELLED_BY_DRIVER, 200L));
        assertTrue(processor.settingsStore.getString("finishedOrders").contains(ORDER.toString()));
    }
}
