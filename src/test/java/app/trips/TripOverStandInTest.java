package app.trips;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.StandIn.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import com.lanviren.taxi.android.presentation.EmergencyActivity;
import com.lanviren.taxi.android.presentation.chat.ChatActivity;
import com.lanviren.taxi.android.presentation.view.UserInfoActivity;
import com.lanviren.taxi.android.presentation.auth.AuthActivity;
import com.lanviren.taxi.android.presentation.creditcards.AddCreditCardActivity;
import com.lanviren.taxi.android.presentation.view.IdentityCodeActivity;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerCancelOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerEditWaypointsActivity;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity;
import com.lanviren.taxi.passenger.view.PassengerRateTripActivity;
import com.lanviren.taxi.passenger.view.PassengerTripActivity;
import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity;
import com.lanviren.taxi.passenger.view.PassengerTripTotalActivity;
import com.lanviren.taxi.passenger.view.PassengerTripsActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import renderer.StandInMap;

import testing.AppTestRunner;
import testing.StandIn;

/**
 * Following the trip from the launcher over the stand-in, whose statuses come every five seconds:
 * a new passenger orders, sees the driver and its marker move on the map, calls the driver, chats, reads the trip's
 * information through its statuses, shares the trip's link, sees the total, rates the trip low with a comment; cancels a second order
 * from its information with a reason and a third from the trip screen; rates a fourth trip high;
 * finds the trips in the history.
 */
@RunWith(AppTestRunner.class)
public class TripOverStandInTest {
    final StandIn device = new StandIn();

    @Test
    public void newPassengerFollowsTheTripCancelsTheNextAndFindsBothInTheHistory() throws Exception {
        PassengerMainActivity main = device.signIn("2025550143", "Anna Schmidt");
        PassengerTripActivity trip = order(main, "Market Square 1");
        // The trip's map, searching, marks the pickup (where the stand-in took the order from).
        LatLng pickup = place(printed("order \\S+ from ([-\\d.E]+, [-\\d.E]+) to"));
        Fragment map = trip.getSupportFragmentManager().findFragmentById(R.id.id_0222);
        watch("the pickup on the map", 3000, () -> !shown(map).isEmpty());
        List<Marker> searching = shown(map);
        assertTrue(searching.stream().allMatch(marker -> metres(marker.getPosition(), pickup) < 20));
        // The driver assigned: the name, the car and its plate; the map shows the driver's marker (one it didn't while searching) beside the pickup's (marked anew), both at the pickup, the car drawn over it.
        watch("the driver", 10000, () -> text(trip, R.id.trip_driver_name).equals("Sam Carter"));
        assertEquals("Toyota Prius/SB 1234", text(trip, R.id.trip_car_model_text) + "/" + text(trip, R.id.trip_plate_text));
        watch("the pickup's and the driver's markers", 3000, () -> shown(map).stream().filter(marker -> !searching.contains(marker) && metres(marker.getPosition(), pickup) < 20).count() == 2);
        List<Marker> added = shown(map);
        added.removeAll(searching);
        Marker driver = added.stream().max(Comparator.comparing(Marker::getZIndex)).orElseThrow();
        // The map shows through the sheet's fade, clear while the sheet is collapsed.
        assertEquals("the fade's alpha", 0, trip.findViewById(R.id.id_049d).getBackground().getAlpha());
        // The status, action and options panels, and the image buttons, which nothing binds, are not shown; the menu's shows its picture and word.
        for (int panel : new int[]{R.id.trip_status_title, R.id.trip_status_action, R.id.trip_action_button, R.id.trip_options_selection, R.id.id_049c, R.id.id_0488, R.id.id_0462}) {
            assertFalse(trip.getResources().getResourceEntryName(panel) + " shown", trip.findViewById(panel).isShown());
        }
        assertEquals("Menu/true", trip.findViewById(R.id.id_0486).getContentDescription() + "/" + (((android.widget.ImageView) trip.findViewById(R.id.id_0486)).getDrawable() != null));
        // "Call", enabled with the driver, opens the phone app at the driver's number: the top block's, above the collapsed sheet (its arrow pointing up), and the sheet's.
        apps();
        assertEquals("Call", text(trip, R.id.trip_driver_call_button));
        android.widget.ImageView arrow = trip.findViewById(R.id.arrow);
        assertTrue("the top block under the sheet", trip.findViewById(R.id.layout_kontainer).getBottom() <= trip.findViewById(R.id.bottom_sheet_container).getTop());
        assertNotNull("the arrow's picture", arrow.getDrawable());
        assertEquals(R.drawable.bt_chevron_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        for (int call : new int[]{R.id.trip_call_button, R.id.trip_driver_call_button}) {
            tap(trip.findViewById(call));
            assertEquals("tel:+12025550177", shadowOf(device.app).getNextStartedActivity().getDataString());
        }
        // The car, below the driver in the trip's sheet (which the tap dragged open, its arrow turned down), lies whole in the window.
        assertEquals("the arrow turned", R.drawable.bt_chevron_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        for (int car : new int[]{R.id.trip_car_model_text, R.id.trip_plate_text}) {
            assertTrue(trip.getResources().getResourceEntryName(car) + " out of the window", whole(trip.findViewById(car)));
        }
        // With no card stored, the trip (whose order takes cards) offers to add one: "Add a card" opens the card form, closed by Back.
        tap(trip.findViewById(R.id.trip_add_card_button));
        AddCreditCardActivity form = next(AddCreditCardActivity.class);
        form.onBackPressed();
        settle(500);
        assertTrue(form.isFinishing());

        // A tap above the open sheet collapses it; the order allows the chat, to the driver (the top block's message button):
        // two messages, the blank one not sent, listed the newest first; the field emptied.
        collapse(trip);
        tap(trip.findViewById(R.id.trip_message_button));
        ChatActivity chat = next(ChatActivity.class);
        assertEquals("Message to the driver", text(chat, R.id.navigation_title));
        EditText field = edit(chat.findViewById(R.id.chat_message_field));
        assertEquals("Send", ((TextView) chat.findViewById(R.id.chat_send_button)).getHint().toString());
        for (String message : new String[]{"Hello", " ", "At the gate"}) {
            field.requestFocus();
            field.setText(message);
            tap(chat.findViewById(R.id.chat_send_button));
        }
        settle(500);
        RecyclerView messages = laidOut(chat.findViewById(R.id.chat_messages_list));
        assertEquals(2, messages.getChildCount());
        assertEquals("At the gate/Hello", texts(messages.getChildAt(0)).get(0) + "/" + texts(messages.getChildAt(1)).get(0));
        assertEquals("", field.getText().toString());
        // its bar's arrow (the one the chat shows) closes it
        assertNotNull(((android.widget.ImageView) chat.findViewById(R.id.navigation_route)).getDrawable());
        tap(chat.findViewById(R.id.navigation_route));
        assertTrue(chat.isFinishing());

        RecyclerView operations = inLayout(trip.findViewById(R.id.trip_operations_list));
        // The trip's information: the driver, the car and the company.
        tap(row(operations, "Trip information"));
        PassengerTripInfoActivity info = next(PassengerTripInfoActivity.class);
        String status = text(info, R.id.second_label); // read at once: the trip's last push closes it
        assertTrue(texts(info.getWindow().getDecorView()).containsAll(List.of("Sam Carter", "White Toyota Prius", "SB 1234", "Stand-in backend")));
        // The pickup's address and the tariff, its vehicle type in words.
        assertEquals("Station Road 5/Standard (Economy)", text(info, R.id.first_label) + "/" + text(info, R.id.first_field));
        // Its route: the pickup and the destination, each by its kind and address.
        RecyclerView route = laidOut(info.findViewById(R.id.block2_field2));
        assertEquals("Pickup Station Road 5 > Destination Market Square 1",
                String.join(" ", texts(route.getChildAt(0)).subList(0, 2)) + " > " + String.join(" ", texts(route.getChildAt(1)).subList(0, 2)));
        // It stays open through the order's pushes, each redrawing its status (read before the sharing: the statuses come every five seconds, and the trip's last one closes it).
        watch("the trip's information redrawn", 10000, () -> !text(notClosed(info), R.id.second_label).equals(status));
        tap(info.findViewById(R.id.navigation_route));

        // The trip's "Route" shares a link to follow this order (the stand-in's), no exception reaching the main thread.
        List<Throwable> errors = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> errors.add(error));
        tap(row(operations, "Route"));
        watch("the trip's link shared", 3000, () -> !errors.isEmpty() || shadowOf(device.app).peekNextStartedActivity() != null);
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        assertEquals(List.of(), errors);
        Intent shared = shadowOf(device.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT).matches("Follow my trip: http://\\S+/follow/" + printed("order (\\S+) from")));

        // Under way: the destination's marker shows, and the driver's marker moves to the destination (it coasts a little past the last place it was given).
        LatLng destination = place(printed("order \\S+ from \\S+, \\S+ to ([-\\d.E]+, [-\\d.E]+)"));
        watch("the destination's marker", 20000, () -> shown(map).stream().anyMatch(marker -> !marker.equals(driver) && metres(marker.getPosition(), destination) < 20));
        watch("the driver's marker at the destination", 20000, () -> shown(map).contains(driver) && metres(driver.getPosition(), destination) < metres(pickup, destination) / 4);

        // The total, with the fare the trip was summed up at; then the rating: one star, a comment, done.
        PassengerTripTotalActivity total = next(PassengerTripTotalActivity.class);
        assertTrue(texts(total.getWindow().getDecorView()).stream().anyMatch(text -> text.matches("\\d+(\\.\\d+)? USD")));
        assertEquals("SOS/Your order/Pay in cash", text(total, R.id.trip_total_summary) + "/" + text(total, R.id.passenger_trip_total_driver_total_cost) + "/" + text(total, R.id.trip_total_value));
        PassengerRateTripActivity rate = next(PassengerRateTripActivity.class);
        assertEquals("Submit", text(rate, R.id.passenger_rate_trip_done_button));
        tap(rate.findViewById(R.id.htc_popup_item_1_icon));
        assertEquals("Terrible", text(rate, R.id.popup_label));
        edit(rate.findViewById(R.id.passenger_rate_trip_comment_field)).setText("The car was late");
        tap(rate.findViewById(R.id.passenger_rate_trip_done_button));
        watch("the rating screen to close", 3000, rate::isFinishing);

        // A second order (from the recent places): its cancel screen, closed by its toolbar's cross.
        PassengerTripActivity second = order(main, "Market Square 1");
        tap(second.findViewById(R.id.trip_cancel_button));
        PassengerCancelOrderActivity closed = next(PassengerCancelOrderActivity.class);
        tapArrow(closed.findViewById(R.id.toolbar));
        assertTrue("closed by its cross", closed.isFinishing());
        // Cancelled from the trip's information's "Cancel order", whose screen stays open through the order's pushes, with a reason, each reason in words.
        tap(row(inLayout(second.findViewById(R.id.trip_operations_list)), "Trip information"));
        PassengerTripInfoActivity about = next(PassengerTripInfoActivity.class);
        tap(about.findViewById(R.id.navigation_back));
        PassengerCancelOrderActivity cancel = next(PassengerCancelOrderActivity.class);
        String before = text(about, R.id.second_label);
        watch("the order's next status", 15000, () -> notClosed(cancel) != null && !text(notClosed(about), R.id.second_label).equals(before));
        RecyclerView reasons = cancel.findViewById(2131361964);
        until("the reasons", () -> laidOut(reasons).getChildCount() > 0);
        tap(row(reasons, "I changed my mind"));
        watch("the cancelled order's screens to close", 5000, () -> cancel.isFinishing() && about.isFinishing() && second.isFinishing());
        // A third, cancelled from the trip screen with a reason: the trip screen tells so and closes.
        PassengerTripActivity third = order(main, "Market Square 1");
        tap(third.findViewById(R.id.trip_cancel_button));
        PassengerCancelOrderActivity fromTrip = next(PassengerCancelOrderActivity.class);
        RecyclerView why = fromTrip.findViewById(2131361964);
        until("the reasons", () -> laidOut(why).getChildCount() > 0);
        tap(row(why, "I changed my mind"));
        watch("the cancelled order", 5000, () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("The order was cancelled"));
        assertTrue(fromTrip.isFinishing());
        tap(ShadowDialog.getLatestDialog().findViewById(2131362101)); // its OK
        assertTrue(third.isFinishing());

        // A fourth trip, its screen left by Back while it searches: My orders lists it once under the current trips, the trips before once each under the past ones, no row with a button.
        PassengerTripActivity fourth = order(main, "Market Square 1");
        settle(500);
        fourth.onBackPressed();
        menu(main, "My orders");
        PassengerTripsActivity orders = next(PassengerTripsActivity.class);
        RecyclerView running = orders.findViewById(R.id.id_04ac);
        watch("the trips", 5000, () -> laidOut(running).getChildCount() > 3);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < running.getChildCount(); i++) {
            View row = running.getChildAt(i);
            assertFalse("a row's button shown", row.findViewById(R.id.id_0450) != null && row.findViewById(R.id.id_0450).isShown());
            listed.add(row.findViewById(R.id.id_04ab) != null ? text(row, R.id.id_04ab) : text(row, R.id.id_0459) + " > " + text(row, R.id.id_0451) + ": " + texts(row).get(texts(row).size() - 1).replaceAll("\\d+(\\.\\d+)? USD", "(fare) USD"));
        }
        String trip4 = "Station Road 5 > Market Square 1: ";
        assertEquals(List.of("Current trips", trip4 + "Searching for a driver", "Past trips", trip4 + "Cancelled: you decided not to go", trip4 + "Cancelled: you decided not to go", trip4 + "(fare) USD"), listed);
        // Its row opens the trip's information, which the order's pushes reach: the stand-in assigns the driver, and it shows him, his car and that status.
        tap(running.getChildAt(1));
        PassengerTripInfoActivity assigned = next(PassengerTripInfoActivity.class);
        watch("the driver in the trip's information", 10000, () -> texts(assigned.getWindow().getDecorView()).containsAll(List.of("Sam Carter", "White Toyota Prius", "SB 1234")));
        assertEquals("Driver assigned", text(assigned, R.id.second_label));
        tap(assigned.findViewById(R.id.navigation_route));
        tapArrow(orders.findViewById(R.id.toolbar));
        // Started, the trip shows again, followed to its end: rated five stars.
        next(PassengerTripActivity.class);
        next(PassengerTripTotalActivity.class);
        PassengerRateTripActivity again = next(PassengerRateTripActivity.class);
        tap(again.findViewById(R.id.htc_popup_item_3_icon)); // a high rating goes at once
        watch("the rating screen to close", 3000, again::isFinishing);

        // The trips history, from the side menu: the trips, each by its pickup, destination and its price or how it ended, each opening its details.
        RecyclerView trips = history(main, 4);
        List<String> shown = new ArrayList<>();
        List<String> ends = new ArrayList<>();
        for (int i = 1; i < 5; i++) {
            View row = rowAt(trips, i);
            ends.add(texts(row).get(texts(row).size() - 1).replaceAll("\\d+(\\.\\d+)? USD", "(fare) USD"));
            assertEquals("Station Road 5 > Market Square 1", text(row, R.id.id_0459) + " > " + text(row, R.id.id_0451));
            tap(row);
            PassengerTripInfoActivity details = next(PassengerTripInfoActivity.class);
            shown.add(text(details, R.id.second_label).replaceAll("\\d+(\\.\\d+)? USD", "(fare) USD"));
            assertTrue("the paid or cancelled line cut", whole(details.findViewById(R.id.second_label)));
            // A paid trip's driver and car (his name, the car, its plate), below it, scrolled to: the driver's block, which reads them alone.
            for (int driverView : new int[]{R.id.last_field_label, R.id.block2_label2, R.id.first_field_label}) {
                assertTrue(details.getResources().getResourceEntryName(driverView) + " out of the window", !shown.get(i - 1).endsWith("(Paid)") || whole(details.findViewById(driverView)));
            }
            List<String> driverBlock = texts(details.findViewById(R.id.id_0465));
            assertTrue("the driver's block " + driverBlock, !shown.get(i - 1).endsWith("(Paid)") || driverBlock.equals(List.of("Sam Carter", "White Toyota Prius", "SB 1234")));
            tap(details.findViewById(R.id.navigation_route));
        }
        // The newest first: the paid trips with their fares, the cancelled ones by how they ended (in the list and in their details).
        assertEquals(List.of("(fare) USD", "Cancelled: you decided not to go", "Cancelled: you decided not to go", "(fare) USD"), ends);
        assertEquals(List.of("(fare) USD (Paid)", "Cancelled: you decided not to go", "Cancelled: you decided not to go", "(fare) USD (Paid)"), shown);
        // Each rated trip's rating screen opened once.
        assertEquals(2, device.opened.stream().filter(screen -> screen.get() instanceof PassengerRateTripActivity).count());
    }

    /** A new passenger's sign-up from the launcher: the number typed, the terms agreed to, the printed code typed; the user info screen. */
    UserInfoActivity userInfo() {
        AuthActivity phone = device.open(AuthActivity.class);
        type(phone.findViewById(R.id.phone_block_number), "2025550143");
        StandIn.click(phone.findViewById(R.id.id_0081)); // the terms, agreed to
        tap(phone.findViewById(R.id.id_0084));
        IdentityCodeActivity code = device.open(IdentityCodeActivity.class);
        type(code.findViewById(R.id.code_layout), printed("the sign-in code for \\+12025550143 is (\\d+)"));
        UserInfoActivity info = device.open(UserInfoActivity.class);
        return info;
    }

    @Test
    public void theEmergencyContactSetInTheProfileIsOfferedByTheTripsSos() throws Exception {
        // An emergency contact, set in the profile's personal information once signed up (the sign-up doesn't offer it;
        // the app sends it in the passenger's properties).
        PassengerMainActivity main = device.signIn("2025550143", "Anna Schmidt");
        menu(main, "My profile");
        Activity profile = device.open(com.lanviren.taxi.passenger.view.PassengerProfileActivity.class);
        tap(app.sidemenu.SideMenuTest.rows(profile, R.id.id_0323).get(0));
        UserInfoActivity info = device.open(UserInfoActivity.class);
        type(info.findViewById(R.id.user_info_email_group).findViewById(R.id.phone_block_number), "2025550199");
        tap(info.findViewById(R.id.navigation_back)); // saved
        tap(profile.findViewById(R.id.navigation_route)); // back to the main page

        PassengerTripActivity trip = order(main, "Market Square 1");
        watch("the driver", 10000, () -> text(trip, R.id.trip_driver_name).equals("Sam Carter"));
        // SOS, in the top block, once the sheet (opened by the driver's Call) is collapsed by a tap above it.
        apps();
        tap(trip.findViewById(R.id.trip_driver_call_button));
        assertEquals("tel:+12025550177", shadowOf(device.app).getNextStartedActivity().getDataString());
        collapse(trip);
        tap(trip.findViewById(R.id.trip_sos_button));
        // The emergency screen: the company's number, the countdown to its call, the passenger's contact.
        EmergencyActivity emergency = next(EmergencyActivity.class);
        List<String> shown = texts(emergency.getWindow().getDecorView());
        // Its 5 s count down by the wall clock from the tap (as in TripFollowTest), so a loaded run may have seen its first second go.
        assertTrue(shown.toString(), shown.size() == 4 && List.of("5", "4").contains(shown.get(2)));
        assertEquals(List.of("Dismiss", "911", shown.get(2), "+1 202-555-0199"), shown);
    }

    @Test
    public void aPassengerWithACardTipsTheTripAndPaysItsTotalByCard() {
        // Signed up with a card (the sign-up's card step): the trip is ordered to be paid by it.
        UserInfoActivity info = userInfo();
        type(info.findViewById(R.id.user_info_name), "Anna Schmidt");
        tap(info.findViewById(R.id.navigation_back));
        AddCreditCardActivity add = device.open(AddCreditCardActivity.class);
        // The scan button's word (its hint: the form leaves its text empty); the save box, which the form hides, is not shown.
        assertEquals("Scan card", ((TextView) add.findViewById(R.id.add_card_scan_button)).getHint());
        assertFalse(add.findViewById(R.id.add_card_save_toggle).isShown());
        app.payment.WalletOverStandInTest.addCard(add, "4111111111111111"); // once its gateway's form has come
        PassengerMainActivity main = device.open(PassengerMainActivity.class);
        PassengerTripActivity trip = order(main, "Market Square 1");
        // Its menu button opens the side menu with the main page's rows: "My orders" and "Wallet" open their screens, each closing (arrow, Back) back to it.
        for (String title : List.of("My orders", "Wallet")) {
            menu(trip, title);
            assertEquals(rows(main), rows(trip));
            Activity opened = title.equals("Wallet") ? next(com.lanviren.taxi.passenger.view.CustomerWalletActivity.class) : next(PassengerTripsActivity.class);
            if (opened instanceof PassengerTripsActivity) {
                tapArrow(opened.findViewById(R.id.toolbar));
            } else {
                opened.onBackPressed();
            }
            settle(500);
            assertTrue(opened.isFinishing() && !trip.isFinishing() && shadowOf(device.app).peekNextStartedActivity() == null);
        }
        // With the card stored, the trip offers to add none.
        assertFalse("Add a card shown beside the stored card", trip.findViewById(R.id.trip_add_card_button).isShown());

        StandIn.closeMenu(trip); // left open by its screens
        // On the way, the order allows tips: 10%, which the trip screen shows once the order comes back with it.
        RecyclerView tips = trip.findViewById(R.id.trip_tips_list);
        watch("the tips", 30000, () -> trip.findViewById(R.id.trip_tips_section).getVisibility() == View.VISIBLE);
        inLayout(tips);
        assertEquals("No tips", text(trip, R.id.trip_tips_text));
        tap(row(tips, "10%"));
        watch("the tip line", 3000, () -> text(trip, R.id.trip_tips_text).equals("Tips: 10%"));

        // The total: the fare estimated (~ 5 USD) and the tip; to pay by the card, picked from the payment list.
        PassengerTripTotalActivity total = next(PassengerTripTotalActivity.class);
        watch("the total", 3000, () -> !text(total, R.id.trip_total_subtitle).isEmpty());
        assertEquals(estimate * 1.1, amount(text(total, R.id.trip_total_subtitle)), 0.005);
        assertEquals("Pay/Cash/Other payment method/Details", String.join("/", text(total, R.id.trip_total_primary_button), text(total, R.id.trip_total_caption),
                text(total, R.id.trip_total_tertiary_button), text(total, R.id.trip_total_details_button)));
        tap(total.findViewById(R.id.trip_total_primary_button));
        Activity list = next(Activity.class);
        assertEquals("Done", text(list, R.id.id_0389));
        tap(row(laidOut(list.findViewById(R.id.id_038a)), "* 1111"));
        assertTrue(list.isFinishing());
        assertEquals("* 1111", text(total, R.id.trip_total_caption));
        assertEquals("Pay by card", text(total, R.id.trip_total_secondary_button));
        tap(total.findViewById(R.id.trip_total_secondary_button));

        // The stand-in took the card payment, the fare with the tip, and the trip is over: the rating screen shows that payment; rated.
        PassengerRateTripActivity rate = next(PassengerRateTripActivity.class);
        assertTrue(texts(rate.getWindow().getDecorView()).contains(text(total, R.id.trip_total_subtitle) + " \u00b7 * 1111"));
        tap(rate.findViewById(R.id.htc_popup_item_3_icon));
        watch("the rating screen to close", 3000, rate::isFinishing);

        // The history: the trip by what was paid; its details by what was paid and how.
        View row = history(main, 1).getChildAt(1);
        assertEquals(text(total, R.id.trip_total_subtitle), texts(row).get(texts(row).size() - 1));
        tap(row);
        PassengerTripInfoActivity details = next(PassengerTripInfoActivity.class);
        assertEquals(text(total, R.id.trip_total_subtitle) + " (Paid) · * 1111", text(details, R.id.second_label));
        assertTrue("the paid line cut", whole(details.findViewById(R.id.second_label)));
    }

    /** The screen, failing once it is closed. */
    static <T extends Activity> T notClosed(T screen) {
        assertFalse(screen.getClass().getSimpleName() + " closed", screen.isFinishing());
        return screen;
    }

    /** The device's apps that share a text and dial a number (a messenger, the phone app). */
    void apps() throws Exception {
        org.robolectric.shadows.ShadowPackageManager apps = shadowOf(device.app.getPackageManager());
        IntentFilter share = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        IntentFilter dial = new IntentFilter(Intent.ACTION_VIEW);
        dial.addDataScheme("tel");
        for (IntentFilter filter : List.of(share, dial)) {
            ComponentName app = new ComponentName("com.example.apps", "com.example.apps." + filter.getAction(0));
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            apps.addActivityIfNotPresent(app);
            apps.addIntentFilterForActivity(app, filter);
        }
    }

    /** The side menu opened (the trip screen's by its menu button), its row of that title tapped. */
    static void menu(Activity main, String title) {
        StandIn.closeMenu(main); // where a screen of the menu's left it open
        if (main instanceof PassengerMainActivity) {
            StandIn.openMenu((PassengerMainActivity) main);
        } else {
            tap(main.findViewById(R.id.id_0486));
            StandIn.slideIn(main);
        }
        assertTrue("no row " + title, rows(main).contains(title));
        for (int list : new int[]{R.id.id_03ac, R.id.id_03a4}) {
            for (View row : app.sidemenu.SideMenuTest.rows(main, list)) {
                if (texts(row).contains(title)) {
                    tap(row);
                }
            }
        }
    }

    /** The side menu's rows' texts, both lists. */
    static List<String> rows(Activity screen) {
        List<String> rows = new ArrayList<>();
        for (int list : new int[]{R.id.id_03ac, R.id.id_03a4}) {
            app.sidemenu.SideMenuTest.rows(screen, list).forEach(row -> rows.addAll(texts(row)));
        }
        return rows;
    }

    /** The trips history, opened from the side menu's "My orders", once it lists the trips (after its first row). */
    RecyclerView history(PassengerMainActivity main, int count) {
        menu(main, "My orders");
        PassengerTripsActivity screen = next(PassengerTripsActivity.class);
        assertEquals(List.of(), StandIn.bar(screen)); // no blank navigation bar above its own toolbar
        RecyclerView trips = screen.findViewById(R.id.id_04ac);
        watch("the trips", 5000, () -> laidOut(trips).getChildCount() == count + 1);
        return laidOut(trips);
    }

    /** The amount a price text shows ("5.50 USD", "~ 5 USD"). */
    static double amount(String price) {
        return Double.parseDouble(price.replaceAll("[^0-9.]", ""));
    }

    /** The fare the confirm page estimated for the order made last. */
    double estimate;

    /** From the main page: "Where to?", the pickup (unless known) and the destination by their hints, the summary, order. */
    PassengerTripActivity order(PassengerMainActivity main, String destination) {
        assertEquals("Order", text(main, R.id.buttonScheduled));
        StandIn.closeMenu(main); // where a screen of the menu's left it open
        tap(main.findViewById(R.id.buttonScheduled));
        PassengerEditWaypointsActivity input = device.open(PassengerEditWaypointsActivity.class);
        pick(input, R.id.activity_edit_waypoints_notes, "Station Road 5");
        until("the destination's field", () -> input.findViewById(R.id.activity_edit_waypoints_phone_number).isEnabled());
        pick(input, R.id.activity_edit_waypoints_phone_number, destination);
        tap(device.open(PassengerOrderSummaryActivity.class).findViewById(R.id.pickupMarkerView));
        View button = device.open(PassengerConfirmOrderActivity.class).findViewById(R.id.order_note);
        until("the order button", () -> button.getVisibility() == View.VISIBLE && button.isEnabled());
        estimate = amount(texts(button.getRootView()).stream().filter(text -> text.matches("~ \\d+(\\.\\d+)? USD")).findFirst().orElseThrow());
        tap(button);
        return next(PassengerTripActivity.class);
    }

    /** Types the place into the route input's field and taps the hint the search gives for it. */
    static void pick(PassengerEditWaypointsActivity input, int field, String place) {
        type(input.findViewById(field), place);
        RecyclerView hints = input.findViewById(R.id.list);
        until("the hint " + place, () -> hints.getAdapter() != null && laidOut(hints).getChildCount() > 0 && texts(hints.getChildAt(0)).contains(place));
        tap(hints.getChildAt(0));
    }

    /** The next screen the app starts (the stand-in's statuses come every five seconds: waits up to half a minute). */
    <T extends Activity> T next(Class<T> screen) {
        watch("the app to start " + screen.getSimpleName(), 30000, () -> shadowOf(device.app).peekNextStartedActivity() != null);
        return device.open(screen);
    }

    /** The markers the map shows. */
    static List<Marker> shown(Fragment map) {
        return StandInMap.markers(map).stream().filter(Marker::isVisible).collect(Collectors.toList());
    }

    /** A place the stand-in printed ("latitude, longitude"). */
    static LatLng place(String printed) {
        String[] degrees = printed.split(", ");
        return new LatLng(Double.parseDouble(degrees[0]), Double.parseDouble(degrees[1]));
    }

    static float metres(LatLng from, LatLng to) {
        float[] distance = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, distance);
        return distance[0];
    }

    /** Runs the main looper until the condition holds (fails after the time given). */
    static void watch(String what, long millis, BooleanSupplier condition) {
        for (long waited = 0; waited < millis; waited += 100) {
            settle(100);
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("still waiting for " + what);
    }

    /** The list as its screen lays it out, frame by frame, once it holds rows (where a finger reaches them). */
    static RecyclerView inLayout(RecyclerView list) {
        until("the rows of " + list.getResources().getResourceEntryName(list.getId()), () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return list.getChildCount() > 0;
        });
        return list;
    }

    /** Whether the view, its scrolling parents scrolled to it as a finger does, lies whole in the window: none of it cut, nor of its text, nor faded out. */
    static boolean whole(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        Rect seen = new Rect();
        for (Object shown = view; shown instanceof View; shown = ((View) shown).getParent()) {
            if (((View) shown).getAlpha() < 1) {
                return false;
            }
        }
        return view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight()
                && (!(view instanceof TextView) || ((TextView) view).getLayout().getHeight() <= view.getHeight());
    }

    /** A finger's tap on the trip screen above its open sheet (in the middle of what the sheet leaves above it); the sheet collapses. */
    static void collapse(PassengerTripActivity trip) {
        View sheet = trip.findViewById(R.id.bottom_sheet_container);
        settle(1000);
        assertTrue("no room above the open sheet", sheet.getTop() > 0);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            trip.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, sheet.getWidth() / 2f, sheet.getTop() / 2f, 0));
        }
        until("the sheet collapsed", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet).getState() == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED;
        });
    }

    /** The list's row at that place, the list scrolled to it (laid out frame by frame). */
    static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        until("the row " + position, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 800, 2000);
        return list;
    }

    /** The list's row that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

}
