package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.authentication.SignInByPhoneTest;
import app.messages.OrderDetails;
import app.messages.PrepareOrderCustomerResponse;
import app.payment3.Time;
import app.payment3.TimestampRequest;
import app.payment3.TimestampResponse;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerPreorderCreatedActivity;
import com.lanviren.taxi.passenger.view.PassengerTripActivity;
import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity;
import com.lanviren.taxi.passenger.view.PassengerPickupTimeActivity;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testing.AppTestRunner;
import testing.SignedIn;

/** A preorder from the launcher: the summary's time picked, the order confirmed, its created screen. */
@RunWith(AppTestRunner.class)
public class PreorderFromLauncherTest {

    @Test
    public void aPickedTimeMakesAPreorder() {
        SignedIn passenger = OrderFromMainPageTest.signedIn();
        PassengerOrderSummaryActivity order = OrderFromMainPageTest.summary(passenger, OrderFromMainPageTest.region());
        order.findViewById(R.id.rootViewView).performClick(); // the pickup time
        Intent time = OrderFromMainPageTest.started();
        assertEquals(PassengerPickupTimeActivity.class.getName(), time.getComponent().getClassName());
        PassengerPickupTimeActivity picker = Robolectric.buildActivity(PassengerPickupTimeActivity.class, time).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.activity_pickup_time_options).performClick(); // book at the time offered
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        TextView when = order.findViewById(R.id.order_complete);
        for (int i = 0; i < 40 && when.getText().toString().equals("Now"); i++) {
            SignInByPhoneTest.sleep();
        }
        assertNotEquals("Now", when.getText().toString());
        passenger.app.answer(TimestampRequest.class, asked -> { // the picked local time's instant
            ZonedDateTime at = LocalDateTime.parse(asked.date).atZone(ZoneId.of(asked.timeZone));
            Time stamp = new Time();
            stamp.timestamp = at.toInstant().toEpochMilli();
            stamp.offset = at.getOffset().getTotalSeconds() * 1000L;
            TimestampResponse stamps = new TimestampResponse();
            stamps.timestamps = new ArrayList<>(List.of(stamp));
            return stamps;
        });
        PassengerConfirmOrderActivity page = OrderFromMainPageTest.confirmPage(order);
        PrepareOrderCustomerResponse prepared = ConfirmOrderFromLauncherTest.prepared(passenger);
        OrderFromMainPageTest.order(page);
        OrderDetails details = ConfirmOrderFromLauncherTest.eta(passenger);
        assertTrue(details.pickupTime > 0); // a preorder
        assertEquals(prepared.confirmationId, ConfirmOrderFromLauncherTest.confirmed(passenger, prepared).confirmationId);
        Intent trip = ConfirmOrderFromLauncherTest.created(passenger, prepared, details); // the order flow's trip screen (the order searching)
        assertEquals(PassengerTripActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals(CustomerPreorderCreatedActivity.class.getName(), OrderFromMainPageTest.started().getComponent().getClassName());
    }
}
