package app.trips;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.messages.*;
import app.payment3.Company;
import app.payment3.EntityId;
import app.payment3.TimePuid;
import app.proto3.Message2;

import com.lanviren.taxi.android.presentation.EmergencyActivity;
import com.lanviren.taxi.android.presentation.chat.ChatActivity;
import com.lanviren.taxi.passenger.view.PassengerCancelOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerTripActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTestRunner;
import testing.SignedIn;

/**
 * Following the trip from the main page the launcher reached: the server reports the order's
 * statuses and its driver, the trip screen shows them; the passenger chats with the driver, opens
 * the emergency screen and cancels the order with a reason.
 */
@RunWith(AppTestRunner.class)
public class TripFollowTest {
    static final EntityId ORDER = new EntityId(1L, 2L);
    final SignedIn passenger = new SignedIn();
    final Driver driver = new Driver();

    /** The server reports the passenger's order (UpdateOrderPassengerMessage). */
    void order(OrderStatus status) {
        UpdateOrderPassengerMessage message = new UpdateOrderPassengerMessage();
        message.order = new app.messages.Order();
        message.order.orderId = ORDER;
        message.order.orderStatus = status;
        message.order.orderChatEnabled = true;
        message.order.orderLog = new app.messages.OrderLog();
        message.order.orderDetails = new OrderDetails();
        message.order.tariff = new Tariff();
        if (status != OrderStatus.SEARCH) {
            message.driverSession = new DriverSession();
            message.driverSession.driver = driver;
            message.company = new Company();
            message.company.emergencyPhone = "110";
        }
        passenger.app.receive(message);
        idle();
    }

    /** The server reports the order's new status (UpdateOrderStatusMessage). */
    void status(OrderStatus status) {
        UpdateOrderStatusMessage message = new UpdateOrderStatusMessage();
        message.orderId = ORDER;
        message.orderStatus = status;
        message.event = new OrderEvent();
        message.event.status = status;
        message.event.timestamp = 100L;
        passenger.app.receive(message);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app opened last, as the device shows it. */
    static <A extends Activity> A opened(Class<A> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View view(Activity screen, String name) {
        return screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
    }

    static String text(Activity screen, String name) {
        return ((TextView) view(screen, name)).getText().toString();
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The text field's edit text, once its layout (inflated off the main thread) is in. */
    static EditText input(View field) {
        for (int i = 0; i < 100; i++) {
            idle();
            for (View child = field; child instanceof ViewGroup; child = ((ViewGroup) child).getChildAt(((ViewGroup) child).getChildCount() - 1)) {
                for (int c = 0; c < ((ViewGroup) child).getChildCount(); c++) {
                    if (((ViewGroup) child).getChildAt(c) instanceof EditText) {
                        return (EditText) ((ViewGroup) child).getChildAt(c);
                    }
                }
            }
            pause(20);
        }
        throw new AssertionError("no edit text in " + field);
    }

    @Test
    public void tripScreenFollowsTheOrderWithChatEmergencyAndCancel() {
        // The passenger's emergency contact, as the server sends the passenger's properties.
        PassengerProperties properties = new PassengerProperties();
        properties.emergencyPhone = "112";
        passenger.app.receive(properties);
        driver.id = new EntityId(7L, 7L);
        driver.fullName = "Ann";
        driver.car = new CarMessage();
        driver.car.model = "Civic";
        driver.car.numberPlate = "B-AN 1";

        order(OrderStatus.SEARCH);
        PassengerTripActivity trip = opened(PassengerTripActivity.class);
        assertFalse(text(trip, "trip_search_text").isEmpty());

        order(OrderStatus.ASSIGNED);
        assertEquals("Ann", text(trip, "trip_driver_name"));
        assertEquals("Civic", text(trip, "trip_car_model_text"));
        assertEquals("B-AN 1", text(trip, "trip_plate_text"));
        String onTheWay = text(trip, "trip_phase_text");
        status(OrderStatus.ARRIVED);
        String arrived = text(trip, "trip_phase_text");
        assertNotEquals(onTheWay, arrived);
        status(OrderStatus.STARTED);
        status(OrderStatus.TRANSFERRING);
        assertNotEquals(arrived, text(trip, "trip_phase_text"));

        // Two messages to the driver.
        view(trip, "trip_driver_message_button").performClick();
        idle();
        ChatActivity chat = opened(ChatActivity.class);
        EditText message = input(view(chat, "chat_message_field"));
        message.requestFocus();
        for (String text : new String[]{"Hello", "At the gate"}) {
            message.setText(text);
            view(chat, "chat_send_button").performClick();
            idle();
            SendOrderChatMessageResponse delivered = new SendOrderChatMessageResponse();
            delivered.orderChatMessageId = new TimePuid();
            delivered.orderChatMessageId.time = 100L + text.length();
            delivered.orderChatMessageId.unique = new EntityId(9L, text.length());
            SendOrderChatMessageRequest sent = passenger.app.answer(SendOrderChatMessageRequest.class, delivered);
            assertEquals(ORDER, sent.orderId);
            assertEquals(driver.id, sent.recipientId);
            assertEquals(text, sent.text);
            // The send button takes one tap at a time.
            pause(600);
        }
        view(chat, "navigation_route").performClick();
        idle();

        // The emergency screen counts down to the call; the passenger dismisses it.
        view(trip, "trip_sos_button").performClick();
        idle();
        EmergencyActivity emergency = opened(EmergencyActivity.class);
        assertEquals("5", text(emergency, "emergency_alert_number"));
        view(emergency, "emergency_alert_header").performClick();
        idle();

        // Cancelling with one of the reasons the server allows.
        view(trip, "trip_cancel_button").performClick();
        idle();
        PassengerCancelOrderActivity cancel = opened(PassengerCancelOrderActivity.class);
        CancellationInfoResponse info = new CancellationInfoResponse();
        info.allowedReasons = new ArrayList<>(List.of(CancelReason.CHANGED_MY_MIND, CancelReason.DRIVER_DIDNT_SHOW_UP));
        assertEquals(ORDER, passenger.app.answer(CancellationInfoRequest.class, info).orderId);
        RecyclerView reasons = cancel.findViewById(2131361964);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 320, 800);
        assertEquals(2, reasons.getChildCount());
        assertEquals("CHANGED_MY_MIND", ((TextView) reasons.getChildAt(0).findViewById(2131361963)).getText().toString());
        reasons.getChildAt(0).performClick();
        idle();
        UpdateOrderStatusResponse done = new UpdateOrderStatusResponse();
        done.success = true;
        UpdateOrderStatusRequest cancelled = passenger.app.answer(UpdateOrderStatusRequest.class, done);
        assertEquals(ORDER, cancelled.orderId);
        assertEquals(OrderStatus.CANCELLED_DECIDED_NOT_TO_GO, cancelled.orderStatus);
        assertEquals(CancelReason.CHANGED_MY_MIND, cancelled.reason);
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The cancel screen asks the other reason in the input dialog: its title over the field with the hint. */
    @Test
    public void cancelScreenAsksTheOtherReasonInTheInputDialog() {
        order(OrderStatus.SEARCH);
        PassengerTripActivity trip = opened(PassengerTripActivity.class);
        order(OrderStatus.ASSIGNED);
        view(trip, "trip_cancel_button").performClick();
        idle();
        PassengerCancelOrderActivity cancel = opened(PassengerCancelOrderActivity.class);
        CancellationInfoResponse info = new CancellationInfoResponse();
        info.allowedReasons = new ArrayList<>(List.of(CancelReason.CUSTOM_REASON));
        passenger.app.answer(CancellationInfoRequest.class, info);
        RecyclerView reasons = cancel.findViewById(2131361964);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 320, 800);
        reasons.getChildAt(0).performClick();
        idle();

        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        assertEquals("Other reason", text(input, com.lanviren.taxi.passenger.R.id.title));
        EditText reason = input(input.findViewById(com.lanviren.taxi.passenger.R.id.container));
        assertEquals("Tell us the reason", reason.getHint().toString());
    }
}
