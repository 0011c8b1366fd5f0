package app.trips;

import static org.junit.Assert.*;

import android.content.Intent;

import app.booking2.BookingPresenter;
import app.checkout.Navigator;
import app.messages.*;
import app.order.presenter.TripPresenter;
import app.orderview.OrderScreenPresenter;
import app.payment3.Address2;
import app.payment3.EntityId;
import app.payment3.Waypoint;

import com.lanviren.taxi.passenger.view.CustomerPreorderCreatedActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import preorder.PreorderControllerState;
import testing.AppTestRunner;
import testing.OnTrip;

import static org.robolectric.Shadows.shadowOf;

/** The trip screen's driver updates (the orders the session reports anew) and the preorder-created screen. */
@RunWith(AppTestRunner.class)
public class PreorderCreatedTest {
    static final long PICKUP = System.currentTimeMillis() + 86_400_000L;
    OnTrip trip = new OnTrip();

    /** The server reports another order (new to the session) with its route; assigned gives it a driver. */
    Order report(boolean assigned, String... stops) {
        UpdateOrderPassengerMessage message = new UpdateOrderPassengerMessage();
        message.order = new app.messages.Order();
        message.order.orderId = new EntityId(9L, 9L);
        message.order.orderStatus = assigned ? OrderStatus.ASSIGNED : OrderStatus.SEARCH;
        message.order.orderLog = new app.messages.OrderLog();
        message.order.tariff = new Tariff();
        message.order.orderDetails = new OrderDetails();
        message.order.orderDetails.pickupTime = PICKUP;
        message.order.orderDetails.waypoints = new ArrayList();
        for (String stop : stops) {
            Waypoint point = new Waypoint();
            point.address = new Address2();
            point.address.formattedAddress = stop;
            message.order.orderDetails.waypoints.add(point);
        }
        if (assigned) {
            message.driverSession = new DriverSession();
            message.driverSession.driver = trip.driver;
        }
        trip.app.receive(message);
        trip.idle();
        return (Order) trip.app.session.orderContainer.wrappers.get(message.order.orderId);
    }

    TripPresenter onTrip() {
        trip.order(OrderStatus.SEARCH);
        TripPresenter screen = (TripPresenter) trip.screen();
        trip.opened(screen);
        return screen;
    }

    /** The preorder screen the trip screen opened, after its activity started. */
    PreorderControllerState preorderScreen(TripPresenter tripScreen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomerPreorderCreatedActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(CustomerPreorderCreatedActivity.class, intent).setup();
        trip.idle();
        BookingPresenter screen = (BookingPresenter) trip.app.processor.registry.controllers.get(tripScreen);
        return (PreorderControllerState) ((OrderScreenPresenter) screen.presenter).screen;
    }

    @Test
    public void anUnassignedOrderBecomesTheTripScreensOrder() {
        TripPresenter screen = onTrip();
        Order reported = report(false, "Main St 1");
        assertSame(reported, screen.tripModel);
        assertFalse(screen.finished);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anAssignedPreorderOpensThePreorderScreenWithItsInfo() {
        TripPresenter screen = onTrip();
        report(true, "Main St 1", "Airport");
        PreorderControllerState view = preorderScreen(screen);
        assertNotNull(view.dateTitle.value.value);
        assertNotNull(view.timeLabel.value.value);
        assertEquals("Main St 1", view.address.value.value);
        assertEquals("Main St 1", ((android.widget.TextView) ((app.widget.TextViewWidget) view.address.view).view).getText().toString());
        assertEquals(Boolean.TRUE, view.destinationRow.visibleProperty.value);
    }

    @Test
    public void aPreorderWithoutDestinationHidesItsRow() {
        TripPresenter screen = onTrip();
        report(true, "Main St 1");
        PreorderControllerState view = preorderScreen(screen);
        assertEquals(Boolean.FALSE, view.destinationRow.visibleProperty.value);
    }
}
