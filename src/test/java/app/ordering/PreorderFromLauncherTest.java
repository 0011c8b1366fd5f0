/*
 * Drives a preorder end to end, starting from the order summary. The test opens the pickup time
 * picker, books the offered time and waits for the summary's time text to change from "Now". It
 * then answers the app's timestamp request by resolving the asked local date-time in the asked
 * zone. Shared helpers from the other ordering tests prepare, place and confirm the order. Last,
 * the test injects an ASSIGNED order update and checks that the preorder-created screen shows the
 * pickup time, date and destination.
 */
package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.authentication.SignInByPhoneTest;
import app.messages.Driver;
import app.messages.DriverSession;
import app.messages.Order;
import app.messages.OrderDetails;
import app.messages.OrderLog;
import app.messages.OrderStatus;
import app.messages.PrepareOrderCustomerResponse;
import app.messages.UpdateOrderPassengerMessage;
import app.payment3.EntityId;
import app.payment3.Time;
import app.payment3.TimestampRequest;
import app.payment3.TimestampResponse;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerPreorderCreatedActivity;
import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity;
import com.lanviren.taxi.passenger.view.PassengerPickupTimeActivity;

import java.text.DateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testing.AppTestRunner;
import testing.SignedIn;
import testing.StandIn;

/** A preorder from the launcher: the summary's time picked, the order confirmed, its created screen with the preorder. */
@RunWith(AppTestRunner.class)
public class PreorderFromLauncherTest {

    @Test
    public void aPickedTimeMakesAPreorder() {
        SignedIn passenger = OrderFromMainPageTest.signedIn();
        PassengerOrderSummaryActivity order = OrderFromMainPageTest.summary(passenger, OrderFromMainPageTest.region());
        StandIn.click(order.findViewById(R.id.rootViewView)); // the pickup time
        Intent time = OrderFromMainPageTest.started();
        assertEquals(PassengerPickupTimeActivity.class.getName(), time.getComponent().getClassName());
        PassengerPickupTimeActivity picker = Robolectric.buildActivity(PassengerPickupTimeActivity.class, time).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.click(picker.findViewById(R.id.activity_pickup_time_options)); // book at the time offered
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        TextView when = order.findViewById(R.id.order_complete);
        // The summary text updates asynchronously, so this polls up to 40 sleeps and stops as soon
        // as the text is no longer "Now".
        for (int i = 0; i < 40 && when.getText().toString().equals("Now"); i++) {
            SignInByPhoneTest.sleep();
        }
        assertNotEquals("Now", when.getText().toString());
        // The responder returns one Time for the request, and the request the app sent is kept so
        // its zone can be checked below.
        TimestampRequest picked = passenger.app.answer(TimestampRequest.class, asked -> { // the picked local time's instant
            ZonedDateTime at = LocalDateTime.parse(asked.date).atZone(ZoneId.of(asked.timeZone));
            Time stamp = new Time();
            stamp.timestamp = at.toInstant().toEpochMilli();
            // The offset is kept in milliseconds, so a +01:00 zone gives 3600 s × 1000 =
            // 3,600,000.
            stamp.offset = at.getOffset().getTotalSeconds() * 1000L;
            TimestampResponse stamps = new TimestampResponse();
            stamps.timestamps = new ArrayList<>(List.of(stamp));
            return stamps;
        });
        assertEquals("Europe/Berlin", picked.timeZone); // the pickup's time zone, as the main page asked it where the passenger is
        PassengerConfirmOrderActivity page = OrderFromMainPageTest.confirmPage(order);
        // The order of these helper calls matters: the prepare response comes before the order is
        // placed, and the ETA details and confirmation follow.
        PrepareOrderCustomerResponse prepared = ConfirmOrderFromLauncherTest.prepared(passenger);
        OrderFromMainPageTest.order(page);
        OrderDetails details = ConfirmOrderFromLauncherTest.eta(passenger);
        // A pickup time above zero marks the order as scheduled rather than immediate.
        assertTrue(details.pickupTime > 0); // a preorder
        // The confirmation must echo the prepared confirmation id.
        assertEquals(prepared.confirmationId, ConfirmOrderFromLauncherTest.confirmed(passenger, prepared).confirmationId);
        // The server reports the preorder taken by a driver for its time (assigned): the order flow leaves assigned orders
        // to their screens, so the confirm page's created screen stays and shows the preorder.
        UpdateOrderPassengerMessage created = new UpdateOrderPassengerMessage();
        created.order = new Order();
        created.order.orderId = prepared.orderId;
        created.order.orderDetails = details;
        created.order.orderStatus = OrderStatus.ASSIGNED;
        created.order.orderLog = new OrderLog();
        created.driverSession = new DriverSession();
        created.driverSession.driver = new Driver();
        created.driverSession.driver.id = new EntityId(7L, 7L);
        passenger.app.receive(created);
        Intent shown = OrderFromMainPageTest.started();
        assertEquals(CustomerPreorderCreatedActivity.class.getName(), shown.getComponent().getClassName());
        CustomerPreorderCreatedActivity screen = Robolectric.buildActivity(CustomerPreorderCreatedActivity.class, shown).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected strings come from the default-locale short time and medium date formats of
        // the same pickup instant, so they match whatever locale the test runs in.
        assertEquals(DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(details.pickupTime)), text(screen, "activity_preorder_created_time"));
        assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(details.pickupTime)), text(screen, "activity_preorder_created_date"));
        assertTrue(text(screen, "activity_preorder_created_destination").startsWith("Alexanderplatz"));
        assertFalse(screen.isFinishing());
    }

    /**
     * Resolves the view id from its resource name in the app's package at run time, then reads
     * that TextView's text.
     */
    static String text(Activity screen, String name) {
        return ((TextView) screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()))).getText().toString();
    }
}
