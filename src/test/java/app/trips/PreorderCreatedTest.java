package app.trips;

import static app.trips.TripFollowTest.*;
import static org.junit.Assert.*;

import android.view.View;

import app.messages.*;
import app.payment3.Address2;
import app.payment3.EntityId;
import app.payment3.Waypoint;

import com.lanviren.taxi.passenger.view.CustomerPreorderCreatedActivity;
import com.lanviren.taxi.passenger.view.PassengerTripActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.SignedIn;

/** An order the server reports assigned for a later pickup, while the trip screen follows another: the preorder-created screen. */
@RunWith(AppTestRunner.class)
public class PreorderCreatedTest {
    static final long PICKUP = System.currentTimeMillis() + 86_400_000L;
    final SignedIn passenger = new SignedIn();

    /** The server reports an order with its route; assigned gives it a driver. */
    void report(EntityId id, boolean assigned, String... stops) {
        UpdateOrderPassengerMessage message = new UpdateOrderPassengerMessage();
        message.order = new app.messages.Order();
        message.order.orderId = id;
        message.order.orderStatus = assigned ? OrderStatus.ASSIGNED : OrderStatus.SEARCH;
        message.order.orderLog = new app.messages.OrderLog();
        message.order.tariff = new Tariff();
        message.order.orderDetails = new OrderDetails();
        message.order.orderDetails.pickupTime = assigned ? PICKUP : 0L;
        message.order.orderDetails.waypoints = new ArrayList();
        for (String stop : stops) {
            Waypoint point = new Waypoint();
            point.address = new Address2();
            point.address.formattedAddress = stop;
            message.order.orderDetails.waypoints.add(point);
        }
        if (assigned) {
            message.driverSession = new DriverSession();
            message.driverSession.driver = new Driver();
            message.driverSession.driver.id = new EntityId(7L, 7L);
        }
        passenger.app.receive(message);
        idle();
    }

    /** The preorder screen opens over the trip screen of a first order, with the preorder's date and pickup. */
    @Test
    public void anAssignedPreorderOpensThePreorderScreen() {
        report(ORDER, false, "Home");
        opened(PassengerTripActivity.class);
        report(new EntityId(9L, 9L), true, "Main St 1", "Airport");
        CustomerPreorderCreatedActivity screen = opened(CustomerPreorderCreatedActivity.class);
        idle();
        assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(PICKUP)), text(screen, "activity_preorder_created_date"));
        assertEquals("Main St 1", text(screen, "activity_preorder_created_pickup_address"));
        // They show, as its done button does.
        assertEquals(View.VISIBLE, view(screen, "activity_preorder_created_date").getVisibility());
        assertEquals(View.VISIBLE, view(screen, "activity_preorder_created_done_button").getVisibility());
    }
}
