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
import app.payment2.PaymentAccount;
import app.payment2.PaymentAccountStatus;
import app.payment2.PaymentChannel;
import app.payment2.UpdatePaymentAccountsMessage;
import app.payment2.ApiAddPaymentAccountInfoRequest;
import app.payment2.ApiAddPaymentAccountInfoResponse;
import app.payment2.PayGateAddPaymentAccountInfo;
import app.payment2.PaymentGateway;
import app.payment3.CardPaymentRequest;
import app.payment3.Company;
import app.payment3.EntityId;
import app.payment3.Location2;
import app.payment3.PartyLocationNotification;
import app.payment3.PaymentMethod;
import app.payment3.TimePuid;
import app.proto3.Message2;
import app.proto3.MessageBytes;
import app.ordering.ConfirmOrderFromLauncherTest;
import app.ordering.OrderFromMainPageTest;
import app.sidemenu.SideMenuTest;
import app.sidemenu.TripsHistoryTest;

import com.lanviren.taxi.android.presentation.EmergencyActivity;
import com.lanviren.taxi.android.presentation.chat.ChatActivity;
import com.lanviren.taxi.passenger.view.PassengerCancelOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerRateTripActivity;
import com.lanviren.taxi.passenger.view.PassengerSelectPaymentActivity;
import com.lanviren.taxi.passenger.view.PassengerTripActivity;
import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity;
import com.lanviren.taxi.passenger.view.PassengerTripTotalActivity;
import com.lanviren.taxi.passenger.view.PassengerTripsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import testing.AppTestRunner;
import testing.SignedIn;
import testing.StandIn;

/**
 * Following the trip from the main page the launcher reached: the server reports the order's
 * statuses and its driver, the trip screen shows them; the passenger chats with the driver, opens
 * the emergency screen and cancels the order with a reason.
 */
@RunWith(AppTestRunner.class)
public class TripFollowTest {
    static final EntityId ORDER = new EntityId(5L, 9L); // the id the server prepared the order under (ConfirmOrderFromLauncherTest.prepared)
    static final EntityId GATEWAY = new EntityId(6L, 6L);
    final SignedIn passenger = OrderFromMainPageTest.signedIn();
    final Driver driver = new Driver();
    /** The order's details and tariff as the server reports them. */
    final OrderDetails details = new OrderDetails();
    final Tariff tariff = new Tariff();
    /** The order's estimate as the server reports it. */
    Estimation estimation;
    /** Whether the order allows the chat, and the company's emergency number. */
    boolean chat = true;
    String emergencyPhone = "110";

    /** The server reports the passenger's order (UpdateOrderPassengerMessage). */
    void order(OrderStatus status) {
        UpdateOrderPassengerMessage message = new UpdateOrderPassengerMessage();
        message.order = new app.messages.Order();
        message.order.orderId = ORDER;
        message.order.orderStatus = status;
        message.order.orderChatEnabled = chat;
        message.order.orderLog = new app.messages.OrderLog();
        message.order.orderDetails = details;
        message.order.tariff = tariff;
        message.order.estimation = estimation;
        // The order takes the stored card's gateway.
        message.acceptedPaymentGatewayIds = new ArrayList<>(List.of(GATEWAY));
        if (status != OrderStatus.SEARCH) {
            message.driverSession = new DriverSession();
            message.driverSession.driver = driver;
            message.company = new Company();
            message.company.emergencyPhone = emergencyPhone;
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

    static String text(View row, String name) {
        return ((TextView) row.findViewById(row.getResources().getIdentifier(name, "id", row.getContext().getPackageName()))).getText().toString();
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
        for (int i = 0; i < 500; i++) { // ten seconds, as StandIn.until waits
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

    /** The trip screen of an assigned order. */
    PassengerTripActivity assigned() {
        order(OrderStatus.SEARCH);
        PassengerTripActivity trip = opened(PassengerTripActivity.class);
        order(OrderStatus.ASSIGNED);
        return trip;
    }

    PassengerCancelOrderActivity cancel;

    /** The assigned trip's cancel (its operations' last) opens the cancel screen; its rows, the reasons the server allows. */
    RecyclerView reasons(PassengerTripActivity trip, CancelReason... allowed) {
        RecyclerView operations = operations(trip);
        View cancelRow = operations.getChildAt(operations.getChildCount() - 1);
        assertEquals("Cancel order", ((TextView) cancelRow.findViewById(2131362337)).getText().toString());
        StandIn.click(cancelRow);
        idle();
        cancel = opened(PassengerCancelOrderActivity.class);
        CancellationInfoResponse info = new CancellationInfoResponse();
        info.allowedReasons = new ArrayList<>(List.of(allowed));
        assertEquals(ORDER, passenger.app.answer(CancellationInfoRequest.class, info).orderId);
        RecyclerView reasons = cancel.findViewById(2131361964);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 320, 800);
        return reasons;
    }

    /** The trip screen's operations (coupon, route, trip information, and a cancellable order's cancel), laid out. */
    RecyclerView operations(PassengerTripActivity trip) {
        RecyclerView operations = (RecyclerView) view(trip, "trip_operations_list");
        operations.measure(0, 0);
        operations.layout(0, 0, 800, 400);
        return operations;
    }

    /** The first reason picked; the server's answer to the cancellation it sends, which it returns. */
    UpdateOrderStatusRequest cancelBy(RecyclerView reasons, boolean success) {
        StandIn.click(reasons.getChildAt(0));
        idle();
        UpdateOrderStatusResponse done = new UpdateOrderStatusResponse();
        done.success = success;
        return passenger.app.answer(UpdateOrderStatusRequest.class, done);
    }

    @Test
    public void tripScreenFollowsTheOrderWithChatAndEmergency() {
        // The passenger's emergency contact, as the server sends the passenger's properties.
        PassengerProperties properties = new PassengerProperties();
        properties.emergencyPhone = "112";
        passenger.app.receive(properties);
        driver.id = new EntityId(7L, 7L);
        driver.fullName = "Ann";
        driver.car = new CarMessage();
        driver.car.model = "Civic";
        driver.car.numberPlate = "B-AN 1";

        route();
        Intent ordered = ConfirmOrderFromLauncherTest.ordered(passenger); // from the main page, through the ordering screens
        assertEquals(PassengerTripActivity.class.getName(), ordered.getComponent().getClassName());
        PassengerTripActivity trip = Robolectric.buildActivity(PassengerTripActivity.class, ordered).setup().get();
        idle();
        assertFalse(text(trip, "trip_search_text").isEmpty());
        assertFalse(view(trip, "trip_driver_name").isShown());

        order(OrderStatus.ASSIGNED);
        assertEquals("Ann", text(trip, "trip_driver_name"));
        assertEquals("Civic", text(trip, "trip_car_model_text"));
        assertEquals("B-AN 1", text(trip, "trip_plate_text"));
        assertEquals(List.of(false, true, false), List.of(view(trip, "trip_search_text").isShown(), view(trip, "trip_plate_text").isShown(), view(trip, "trip_waypoint_text").isShown()));
        String onTheWay = text(trip, "trip_phase_text");
        status(OrderStatus.STARTED);
        // STARTED: the driver on the way to the pickup, the step of ASSIGNED; the trip may still be cancelled.
        assertEquals(onTheWay, text(trip, "trip_phase_text"));
        RecyclerView operations = operations(trip);
        assertEquals("Cancel order", ((TextView) operations.getChildAt(operations.getChildCount() - 1).findViewById(2131362337)).getText().toString());
        status(OrderStatus.ARRIVED);
        String arrived = text(trip, "trip_phase_text");
        assertNotEquals(onTheWay, arrived);
        status(OrderStatus.TRANSFERRING);
        assertNotEquals(arrived, text(trip, "trip_phase_text"));
        assertNotEquals(onTheWay, text(trip, "trip_phase_text"));
        // On the way, the next stop; the car and, with no tips allowed, the tips are not shown.
        assertEquals("Market Square 1", text(trip, "trip_waypoint_text"));
        assertEquals(List.of(false, true, false, false), List.of(view(trip, "trip_search_text").isShown(), view(trip, "trip_driver_name").isShown(),
                view(trip, "trip_plate_text").isShown(), view(trip, "trip_change_tips_button").isShown()));
        // The server pushes the driver's position.
        PartyLocationNotification position = new PartyLocationNotification();
        position.partyId = driver.id;
        position.location = new Location2(52.52, 13.41, 100L);
        passenger.app.receive(position);

        // Two messages to the driver.
        StandIn.click(view(trip, "trip_driver_message_button"));
        idle();
        ChatActivity chat = opened(ChatActivity.class);
        EditText message = input(view(chat, "chat_message_field"));
        message.requestFocus();
        for (String text : new String[]{"Hello", "At the gate"}) {
            message.setText(text);
            StandIn.click(view(chat, "chat_send_button"));
            idle();
            SendOrderChatMessageResponse delivered = new SendOrderChatMessageResponse();
            delivered.orderChatMessageId = new TimePuid();
            delivered.orderChatMessageId.time = 100L + text.length();
            delivered.orderChatMessageId.unique = new EntityId(9L, text.length());
            SendOrderChatMessageRequest sent = passenger.app.answer(SendOrderChatMessageRequest.class, delivered);
            assertEquals(ORDER, sent.orderId);
            assertEquals(driver.id, sent.recipientId);
            assertEquals(text, sent.text);
            // The send button takes one tap at a time (in half a second; its throttle reopens on Rx's
            // computation thread, which a loaded run delays).
            pause(1000);
        }
        // The driver answers.
        OrderChatMessage reply = new OrderChatMessage();
        reply.orderChatMessageId = new TimePuid();
        reply.orderChatMessageId.time = System.currentTimeMillis() + 1000L;
        reply.orderChatMessageId.unique = new EntityId(9L, 99L);
        reply.orderId = ORDER;
        reply.senderId = driver.id;
        reply.text = "Coming";
        passenger.app.receive(reply);
        idle();
        // The conversation shows the three, the newest first.
        RecyclerView messages = (RecyclerView) view(chat, "chat_messages_list");
        messages.measure(0, 0);
        messages.layout(0, 0, 480, 800);
        assertEquals(3, messages.getChildCount());
        assertEquals("Coming/At the gate/Hello", text(messages.getChildAt(0), "chat_message_text") + "/" + text(messages.getChildAt(1), "chat_message_text")
                + "/" + text(messages.getChildAt(2), "chat_message_text"));
        StandIn.click(view(chat, "navigation_route"));
        idle();

        // The emergency screen counts down to the call; the passenger dismisses it, and it closes (SOS, in the top block, once the sheet the taps dragged open is collapsed).
        TripOverStandInTest.collapse(trip);
        StandIn.click(view(trip, "trip_sos_button"));
        idle();
        EmergencyActivity emergency = opened(EmergencyActivity.class);
        // Its 5 s count down by the wall clock (EnvelopeTracker's deadline), so a loaded run may have seen its first second go.
        assertTrue(List.of("5", "4").contains(text(emergency, "emergency_alert_number")));
        // It offers the company's emergency number and the passenger's own contact.
        assertEquals("110/112", text(emergency, "emergency_info") + "/" + text(emergency, "emergency_alert_text"));
        StandIn.click(view(emergency, "emergency_alert_header"));
        idle();
        assertTrue(emergency.isFinishing());
        // Left to count down, it calls and closes.
        pause(1000); // the button takes one tap at a time (as the send button)
        StandIn.click(view(trip, "trip_sos_button"));
        idle();
        emergency = opened(EmergencyActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:110", ((Intent) call.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        assertTrue(emergency.isFinishing());
    }

    /**
     * With a card stored the passenger changes the tip on the way: the current tip sends nothing,
     * another sends the order's update with it and the order's coupon.
     */
    @Test
    public void changesTheTipOnTheWay() {
        tariff.tipsAllowed = true;
        details.paymentMethodTypes = new ArrayList<>(List.of(PaymentMethod.CREDIT_CARD));
        details.tips = 0.05;
        details.couponId = new EntityId(3L, 3L);
        PassengerTripActivity trip = assigned();
        passenger.app.receive(cards());
        status(OrderStatus.TRANSFERRING);

        RecyclerView tips = (RecyclerView) view(trip, "trip_tips_list");
        assertEquals("Tips: 5%", text(trip, "trip_tips_text"));
        assertTrue(view(trip, "trip_change_tips_button").isShown());
        StandIn.click(view(trip, "trip_change_tips_button"));
        idle();
        for (int row : new int[]{1, 2}) { // the current tip sends nothing and leaves the list open
            tips.measure(0, 0);
            tips.layout(0, 0, 800, 100);
            StandIn.click(tips.getChildAt(row));
            idle();
        }
        UpdateOrderPassengerResponse done = new UpdateOrderPassengerResponse();
        done.success = true;
        UpdateOrderPassengerRequest sent = passenger.app.answer(UpdateOrderPassengerRequest.class, done);
        assertEquals(ORDER, sent.orderId);
        assertEquals(details.couponId, sent.couponId);
        // (The current tip, picked first, sent none: this is the first.)
        assertEquals(0.1, sent.tips, 0);
    }

    /** The passenger's stored card, as the server reports it. */
    public static UpdatePaymentAccountsMessage cards() {
        UpdatePaymentAccountsMessage cards = new UpdatePaymentAccountsMessage();
        PaymentAccount card = new PaymentAccount();
        card.paymentAccountId = new EntityId(4L, 4L);
        card.paymentGatewayId = GATEWAY;
        card.paymentType = PaymentChannel.BY_CARD;
        card.status = PaymentAccountStatus.ACCEPTED;
        card.displayName = "Visa 4242";
        cards.paymentAccounts = new ArrayList<>(List.of(card));
        return cards;
    }

    /** The trip screen's trip details row opens the trip info: the driver, the fare, the stops, the cancel action. */
    @Test
    public void tripDetailsShowTheDriverAndFare() {
        driver.fullName = "Ann";
        estimation = new Estimation();
        estimation.fixedCost = true;
        estimation.cost = new app.payment3.Money(1500L, app.payment3.Currency2.USD);
        route();
        PassengerTripActivity trip = assigned();
        RecyclerView operations = operations(trip);
        StandIn.click(operations.getChildAt(2));
        idle();
        PassengerTripInfoActivity info = opened(PassengerTripInfoActivity.class);
        idle();
        assertEquals("Ann", text(info, "last_field_label"));
        assertEquals("15 USD", text(info, "header"));
        RecyclerView stops = (RecyclerView) view(info, "block2_field2");
        stops.measure(0, 0);
        stops.layout(0, 0, 480, 800);
        // Its stops: the pickup and the destination, each under its label.
        assertEquals("Station Road 5/Market Square 1", text(stops.getChildAt(0), "page_subtitle") + "/" + text(stops.getChildAt(1), "page_subtitle"));
        // A regular order's label; the assigned order's cancel action, which opens the cancel screen.
        assertEquals("Order", text(info, "block2_label1"));
        assertEquals("Cancel order", text(info, "navigation_back"));
        StandIn.click(view(info, "navigation_back"));
        idle();
        opened(PassengerCancelOrderActivity.class);
    }

    /**
     * The trip screen, covered by the chat and then by the trip info (each closed by its back), stays and follows the
     * order's next status.
     */
    @Test
    public void tripScreenFollowsTheOrderAfterTheChatAndTheTripInfoClose() {
        route();
        order(OrderStatus.SEARCH);
        ActivityController<PassengerTripActivity> screen = Robolectric.buildActivity(PassengerTripActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        PassengerTripActivity trip = screen.get();
        order(OrderStatus.ASSIGNED);
        String onTheWay = text(trip, "trip_phase_text");
        StandIn.click(view(trip, "trip_driver_message_button"));
        idle();
        screen.pause();
        ChatActivity chat = opened(ChatActivity.class);
        screen.stop();
        StandIn.click(view(chat, "navigation_route"));
        idle();
        screen.restart().resume();
        RecyclerView operations = operations(trip);
        StandIn.click(operations.getChildAt(2)); // the trip details
        idle();
        screen.pause();
        PassengerTripInfoActivity info = opened(PassengerTripInfoActivity.class);
        screen.stop();
        StandIn.click(view(info, "navigation_route"));
        idle();
        assertTrue(info.isFinishing());
        screen.restart().resume();
        assertFalse(trip.isFinishing());
        status(OrderStatus.ARRIVED);
        assertNotEquals(onTheWay, text(trip, "trip_phase_text"));
    }

    /** The order's route: a pickup and a destination. */
    void route() {
        details.waypoints = new ArrayList<>();
        for (String stop : new String[]{"Station Road 5", "Market Square 1"}) {
            app.payment3.Waypoint point = new app.payment3.Waypoint(app.payment3.WaypointType.ADDRESS_POINT);
            point.address = new app.payment3.Address2();
            point.address.formattedAddress = stop;
            point.location = new Location2(52.5, 13.4 + details.waypoints.size() / 100.0, 1L);
            details.waypoints.add(point);
        }
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The dialog's button of that label tapped. */
    static void press(Dialog dialog, String label) {
        ViewGroup buttons = dialog.findViewById(com.lanviren.taxi.passenger.R.id.buttons);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i) instanceof TextView && label.equals(((TextView) buttons.getChildAt(i)).getText().toString())) {
                StandIn.click(buttons.getChildAt(i));
            }
        }
        idle();
    }

    /** The cancel screen asks the other reason in the input dialog (its title over the field with the hint) and sends it. */
    @Test
    public void cancelScreenAsksTheOtherReasonInTheInputDialogAndSendsIt() {
        StandIn.click(reasons(assigned(), CancelReason.CUSTOM_REASON).getChildAt(0));
        idle();

        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        assertEquals("Other reason", text(input, com.lanviren.taxi.passenger.R.id.title));
        EditText reason = input(input.findViewById(com.lanviren.taxi.passenger.R.id.container));
        assertEquals("Tell us the reason", reason.getHint().toString());
        // Send hands the typed reason on: the cancellation carries it.
        reason.setText("Late for a meeting");
        idle();
        press(input, "Send");
        UpdateOrderStatusRequest cancelled = passenger.app.answer(UpdateOrderStatusRequest.class, new UpdateOrderStatusResponse());
        assertEquals(CancelReason.CUSTOM_REASON, cancelled.reason);
        assertEquals("Late for a meeting", cancelled.comment);
    }

    /**
     * Ordered from the main page through the ordering screens, the trip screen follows the order; the server asks for the
     * payment (the trip total), then reports the trip paid: the passenger rates it by a star, a comment and done.
     */
    @Test
    public void paysAndRatesTheTrip() {
        tariff.paymentMethodTypes = new ArrayList<>(List.of(PaymentMethod.CASH, PaymentMethod.CREDIT_CARD));
        estimation = new Estimation();
        estimation.cost = new app.payment3.Money(1500L, app.payment3.Currency2.USD);
        route();
        Intent ordered = ConfirmOrderFromLauncherTest.ordered(passenger); // from the main page, through the ordering screens
        assertEquals(PassengerTripActivity.class.getName(), ordered.getComponent().getClassName());
        PassengerTripActivity trip = Robolectric.buildActivity(PassengerTripActivity.class, ordered).setup().get();
        idle();
        assertTrue(view(trip, "trip_search_text").isShown());
        // The order's arrival stops the main page's ordering steps without preparing them again (no route input refused).
        assertTrue(ShadowLog.getLogsForTag("SetWaypointsStep").isEmpty());
        order(OrderStatus.ASSIGNED); // the screen follows the order: a driver, no more searching
        assertEquals(List.of(false, true), List.of(view(trip, "trip_search_text").isShown(), view(trip, "trip_driver_section").isShown()));
        passenger.app.receive(cards());
        status(OrderStatus.PAYMENT);
        PassengerTripTotalActivity total = opened(PassengerTripTotalActivity.class);
        assertEquals("Pay", text(total, "trip_total_primary_button"));
        // Its primary button offers the payment types.
        StandIn.click(view(total, "trip_total_primary_button"));
        idle();
        Intent types = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PassengerSelectPaymentActivity.class.getName(), types.getComponent().getClassName());
        // It lists the tariff's cash and the stored card, each row by its name.
        PassengerSelectPaymentActivity select = Robolectric.buildActivity(PassengerSelectPaymentActivity.class, types).setup().get();
        RecyclerView methods = select.findViewById(2131362698);
        methods.measure(0, 0);
        methods.layout(0, 0, 480, 800);
        assertEquals("Cash/* 4242", text(methods.getChildAt(0), "id_00b4") + "/" + text(methods.getChildAt(1), "id_00b4"));
        // The card (one of the order's accepted gateways) is picked, and the total pays with it.
        StandIn.click(methods.getChildAt(1));
        idle();
        assertTrue(select.isFinishing());
        // Offered again (past the sign-in page the launch had queued), the list shows the card checked, not the cash.
        Intent again = null;
        for (int i = 0; i < 20 && (again == null || !again.getComponent().getClassName().equals(types.getComponent().getClassName())); i++) {
            pause(100); // the button takes one tap in half a second
            StandIn.click(view(total, "trip_total_primary_button"));
            idle();
            again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        select = Robolectric.buildActivity(PassengerSelectPaymentActivity.class, again).setup().get();
        methods = select.findViewById(2131362698);
        methods.measure(0, 0);
        methods.layout(0, 0, 480, 800);
        assertEquals(List.of(View.GONE, View.VISIBLE), List.of(methods.getChildAt(0).findViewById(2131361974).getVisibility(), methods.getChildAt(1).findViewById(2131361974).getVisibility()));
        select.onBackPressed();
        idle();
        assertTrue(select.isFinishing());
        assertTrue(view(total, "trip_total_secondary_button").isEnabled());
        // Pay by card: the trip's total goes to the server for the order, from the picked card's account.
        StandIn.click(view(total, "trip_total_secondary_button"));
        idle();
        PaymentRequest paid = passenger.app.answer(PaymentRequest.class, TripFollowTest::paid);
        assertEquals(ORDER, paid.orderId);
        assertEquals(new EntityId(4L, 4L), paid.paymentAccountId);
        assertEquals(Long.valueOf(1500L), paid.obsoleteMoney.amount);
        assertTrue(ShadowLog.getLogsForTag("TripPaymentPresenter").isEmpty()); // no "Error on order payment"

        status(OrderStatus.FINISHED_PAID);
        PassengerRateTripActivity rate = opened(PassengerRateTripActivity.class);
        StandIn.click(view(rate, "htc_popup_item_2_icon"));
        idle();
        assertEquals("OK", text(rate, "popup_label")); // the third star's caption, as text
        input(view(rate, "passenger_rate_trip_comment_field")).setText("Smooth ride");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the hint folds away, Done comes back
        StandIn.click(view(rate, "passenger_rate_trip_done_button"));
        idle();
        RateRequest rated = (RateRequest) passenger.app.sent();
        assertEquals(ORDER, rated.orderId);
        assertEquals(Integer.valueOf(3), rated.rating);
        assertEquals("Smooth ride", rated.comment);
        assertTrue(rate.isFinishing());
        // The order flow takes the rating's close without refusing the next step's screen.
        assertTrue(ShadowLog.getLogsForTag("ControllerRegistry").isEmpty());

        // The trips history, from the side menu, lists this trip (its route, its final cost) and the one cancelled before
        // (by how it ended), as the server reports them: each by its pickup, where it ended and its price or status.
        PassengerTripsActivity history = Robolectric.buildActivity(PassengerTripsActivity.class, SideMenuTest.tap(passenger.main, "My orders")).setup().get();
        PassengerRecentOrdersResponse reply = new PassengerRecentOrdersResponse();
        UpdateOrderPassengerMessage paidTrip = TripsHistoryTest.order(ORDER.low, OrderStatus.FINISHED_PAID, null);
        paidTrip.order.orderId = ORDER;
        paidTrip.order.orderDetails = details;
        paidTrip.order.tripSummary = new TripSummary();
        paidTrip.order.tripSummary.finalCost = new app.payment3.Money(1700L, app.payment3.Currency2.USD);
        paidTrip.order.orderLog.createdAt = 2000L; // the newer, listed first
        UpdateOrderPassengerMessage cancelledTrip = TripsHistoryTest.order(5L, OrderStatus.CANCELLED_DECIDED_NOT_TO_GO, "Market Square 1");
        cancelledTrip.order.estimation = estimation;
        reply.orders = new ArrayList<>(List.of(paidTrip, cancelledTrip));
        passenger.app.answer(RecentOrdersRequest.class, reply);
        RecyclerView rows = (RecyclerView) view(history, "id_04ac");
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
        List<String> shown = new ArrayList<>();
        for (int i = 1; i < rows.getChildCount(); i++) {
            shown.add(text(rows.getChildAt(i), "id_0459") + " > " + text(rows.getChildAt(i), "id_0451") + ": " + text(rows.getChildAt(i), "id_0457"));
        }
        assertEquals(List.of("Station Road 5 > Market Square 1: 17 USD", "Market Square 1 > Market Square 1: Cancelled: you decided not to go"), shown);
        // Each row opens its trip's info, which tells how the trip ended.
        shown.clear();
        for (int i = 1; i <= 2; i++) {
            StandIn.click(rows.getChildAt(i));
            idle();
            PassengerTripInfoActivity info = opened(PassengerTripInfoActivity.class);
            idle();
            shown.add(text(info, "second_label"));
            StandIn.click(view(info, "navigation_route"));
            idle();
        }
        assertEquals(List.of("17 USD (Paid)", "Cancelled: you decided not to go"), shown);
        // Back closes it.
        history.onBackPressed();
        idle();
        assertTrue(history.isFinishing());
    }

    /**
     * A card that asks for its CVV, the tariff's one payment method: pay by card asks for the CVV in the code dialog; a
     * short one asks again and sends nothing; a full one goes with the payment, encrypted by the card's gateway's key.
     */
    @Test
    public void paysByCardWithTheCvvTheCardAsks() throws Exception {
        tariff.paymentMethodTypes = new ArrayList<>(List.of(PaymentMethod.CREDIT_CARD));
        estimation = new Estimation();
        estimation.cost = new app.payment3.Money(1500L, app.payment3.Currency2.USD);
        assigned();
        UpdatePaymentAccountsMessage cards = cards();
        ((PaymentAccount) cards.paymentAccounts.get(0)).cvvRequired = true;
        passenger.app.receive(cards);
        status(OrderStatus.PAYMENT);
        PassengerTripTotalActivity total = opened(PassengerTripTotalActivity.class);
        StandIn.click(view(total, "trip_total_secondary_button")); // pay by card
        idle();
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(code.isShowing());
        input(code.findViewById(com.lanviren.taxi.passenger.R.id.container)).setText("12");
        press(code, "OK");
        // The dialogs take their turns when the last one's fade (150 ms of the looper's clock, which idle() leaves as it is) is over.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == code; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertNotSame(code, ShadowDialog.getLatestDialog()); // asked again
        code = ShadowDialog.getLatestDialog();
        assertTrue(code.isShowing());
        assertTrue(((app.messaging.queue.SendItemQueue) passenger.app.session.sendQueue.queue).stream() // nothing for the payment sent
                .map(item -> ((app.messaging.queue.EnvelopeSendItem) item).envelope).noneMatch(sent -> sent instanceof ApiAddPaymentAccountInfoRequest || sent instanceof PaymentRequest));
        input(code.findViewById(com.lanviren.taxi.passenger.R.id.container)).setText("123");
        for (int i = 0; i < 3 && ((app.messaging.queue.SendItemQueue) passenger.app.session.sendQueue.queue).stream() // a tap within the
                .noneMatch(item -> ((app.messaging.queue.EnvelopeSendItem) item).envelope instanceof ApiAddPaymentAccountInfoRequest); i++) {
            press(code, "OK"); // last one's half second (after a loaded run's earlier tests) is not taken
            Thread.sleep(600);
            idle();
        }
        // The card's gateway's key (a PayGate gateway that asks for the CVV only).
        java.security.KeyPair keys = java.security.KeyPairGenerator.getInstance("RSA").generateKeyPair();
        PayGateAddPaymentAccountInfo gateway = new PayGateAddPaymentAccountInfo();
        gateway.paymentGatewayId = GATEWAY;
        gateway.paymentGateway = PaymentGateway.PAY_GATE;
        for (java.lang.reflect.Field flag : PayGateAddPaymentAccountInfo.class.getDeclaredFields()) {
            if (flag.getType() == Boolean.class) {
                flag.set(gateway, flag.getName().equals("cvvRequired"));
            }
        }
        gateway.publicKey = java.util.Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        ApiAddPaymentAccountInfoResponse infos = new ApiAddPaymentAccountInfoResponse();
        infos.addPaymentAccountInfos = new ArrayList<>(List.of(gateway));
        assertEquals(List.of(GATEWAY), passenger.app.answer(ApiAddPaymentAccountInfoRequest.class, infos).paymentGatewayIds);
        PaymentRequest paid = passenger.app.answer(PaymentRequest.class, TripFollowTest::paid);
        assertEquals(new EntityId(4L, 4L), paid.paymentAccountId); // the stored card
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keys.getPrivate());
        String cvv = MessageBytes.parse(paid.paymentRequestData, CardPaymentRequest.class, new app.payment3.MessageRegistry()).cvv;
        assertEquals("123", new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(cvv)), "UTF-8"));
    }

    /** The server's answer to the payment: the payment, paid. */
    static Message2 paid(PaymentRequest request) {
        UpdatePaymentMessage accepted = new UpdatePaymentMessage();
        accepted.orderId = request.orderId;
        accepted.payment = new app.payment3.Payment();
        accepted.payment.paymentId = new EntityId(8L, 8L);
        accepted.payment.method = request.method;
        accepted.payment.money = request.obsoleteMoney;
        accepted.payment.paymentStatus = app.payment3.PaymentStatus.PAID;
        return accepted;
    }

    /** An order without the chat, whose driver has no phone, and no emergency number: the message and SOS buttons take no taps. */
    @Test
    public void withNobodyToWriteToOrCallTheMessageAndSosButtonsAreOff() {
        chat = false;
        emergencyPhone = null;
        PassengerTripActivity trip = assigned();
        status(OrderStatus.STARTED);
        assertEquals(List.of(false, false), List.of(view(trip, "trip_driver_message_button").isEnabled(), view(trip, "trip_sos_button").isEnabled()));
    }

    /** The assigned trip cancelled with one of the reasons the server allows: the cancellation tells where the driver was. */
    @Test
    public void cancellationWithAReasonTellsWhereTheDriverWas() {
        driver.id = new EntityId(7L, 7L);
        PassengerTripActivity trip = assigned();
        PartyLocationNotification position = new PartyLocationNotification();
        position.partyId = driver.id;
        position.location = new Location2(52.52, 13.41, 100L);
        passenger.app.receive(position);
        RecyclerView reasons = reasons(trip, CancelReason.CHANGED_MY_MIND, CancelReason.DRIVER_DIDNT_SHOW_UP);
        assertEquals(2, reasons.getChildCount());
        assertEquals("I changed my mind", ((TextView) reasons.getChildAt(0).findViewById(2131361963)).getText().toString());
        UpdateOrderStatusRequest cancelled = cancelBy(reasons, true);
        assertEquals(ORDER, cancelled.orderId);
        assertEquals(OrderStatus.CANCELLED_DECIDED_NOT_TO_GO, cancelled.orderStatus);
        assertEquals(CancelReason.CHANGED_MY_MIND, cancelled.reason);
        // It tells where the driver was (a street is looked up only for a trip under way, which offers no cancel).
        assertEquals(List.of(52.52, 13.41), List.of(cancelled.driverAddress.point.latitude, cancelled.driverAddress.point.longitude));
        // The server reports it cancelled: the cancel screen closes, the trip screen tells so; its Ok closes the trip screen.
        status(OrderStatus.CANCELLED_DECIDED_NOT_TO_GO);
        assertTrue(cancel.isFinishing());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("The order was cancelled", text(notice, com.lanviren.taxi.passenger.R.id.title));
        StandIn.click(notice.findViewById(2131362101)); // the dialog's main action
        idle();
        assertTrue(trip.isFinishing());
    }

    /** The server refuses the cancellation: the cancel screen stays and says so. */
    @Test
    public void refusedCancellationKeepsTheCancelScreen() {
        RecyclerView reasons = reasons(assigned(), CancelReason.CHANGED_MY_MIND);
        cancelBy(reasons, false);
        assertFalse(cancel.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The order cancelled meanwhile closes the cancel screen; the trip screen tells so in a dialog, whose order-again button closes it. */
    @Test
    public void cancelledOrderClosesTheCancelScreenAndIsToldOnTheTripScreen() {
        PassengerTripActivity trip = assigned();
        RecyclerView reasons = reasons(trip, CancelReason.CHANGED_MY_MIND);
        status(OrderStatus.CANCELLED_NO_TAXI);
        assertTrue(cancel.isFinishing());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("The order was cancelled", text(notice, com.lanviren.taxi.passenger.R.id.title));
        TextView again = (TextView) ((ViewGroup) notice.findViewById(com.lanviren.taxi.passenger.R.id.buttons)).getChildAt(0);
        assertEquals("Order again", again.getText().toString());
        StandIn.click(again);
        idle();
        assertTrue(trip.isFinishing());
        // Ordering again opens the route input, its first ordering step prepared once (not refused a second time).
        opened(com.lanviren.taxi.passenger.view.PassengerEditWaypointsActivity.class);
        assertTrue(ShadowLog.getLogsForTag("SetWaypointsStep").isEmpty());
    }
}
