package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.StandIn.settle;
import static testing.StandIn.pick;
import static testing.StandIn.tap;
import static testing.StandIn.texts;
import static testing.StandIn.type;
import static testing.StandIn.until;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.textfield.TextInputLayout;
import com.lanviren.taxi.android.presentation.view.ListPageActivity;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerCouponsActivity;
import com.lanviren.taxi.passenger.view.CustomerPreorderCreatedActivity;
import com.lanviren.taxi.passenger.view.CustomerSettingsActivity;
import com.lanviren.taxi.passenger.view.PassengerAddPromoActivity;
import com.lanviren.taxi.passenger.view.PassengerCancelOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerEditPlaceActivity;
import com.lanviren.taxi.passenger.view.PassengerEditWaypointsActivity;
import com.lanviren.taxi.passenger.view.PassengerFavouritePlacesActivity;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity;
import com.lanviren.taxi.passenger.view.PassengerPickupDetailsActivity;
import com.lanviren.taxi.passenger.view.PassengerPickupTimeActivity;
import com.lanviren.taxi.passenger.view.PassengerSelectAddressActivity;
import com.lanviren.taxi.passenger.view.PassengerSelectOnMapActivity;
import com.lanviren.taxi.passenger.view.PassengerSelectPaymentActivity;
import com.lanviren.taxi.passenger.view.PassengerTaxiOptionsActivity;
import com.lanviren.taxi.passenger.view.PassengerTripActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import app.map.BaseMapFragment;
import app.payment3.Location2;
import app.sidemenu.SideMenuTest;

import renderer.StandInMap;

import testing.AppTestRunner;
import testing.StandIn;

/**
 * Ordering a ride from the main page, from the launcher over the stand-in backend, by the screens'
 * views: a new passenger (no device location here) types the pickup and the destination.
 */
@RunWith(AppTestRunner.class)
public class OrderOverStandInTest {
    final StandIn device = new StandIn();

    /**
     * The pickup typed and its hint picked opens the destination's field, whose typed search picks
     * the destination (no device location here); the other class picked: its fare from the stand-in;
     * the taxi options' row and its screen; the order, the trip.
     */
    @Test
    public void typedPickupAndDestinationGiveTheFareAndTheOrder() {
        PassengerOrderSummaryActivity summary = route("Unter den Linden 1", "Alexanderplatz");
        RecyclerView classes = summary.findViewById(R.id.list);
        tap(row(classes, "Comfort 33 USD")); // the other class than the first, with its fare
        TextView options = summary.findViewById(R.id.activity_order_summary_options);
        assertEquals("Options", options.getText().toString());
        tap(options); // the taxi options' screen, closed by its Done
        PassengerTaxiOptionsActivity taxiOptions = device.open(PassengerTaxiOptionsActivity.class);
        TextView done = taxiOptions.findViewById(R.id.id_03f6);
        assertEquals("Done", done.getText().toString());
        tap(done);
        assertTrue(taxiOptions.isFinishing());
        assertEquals("Continue", ((TextView) summary.findViewById(R.id.pickupMarkerView)).getText().toString());
        tap(summary.findViewById(R.id.pickupMarkerView)); // order
        PassengerConfirmOrderActivity page = device.open(PassengerConfirmOrderActivity.class);
        View order = page.findViewById(R.id.order_note);
        until("the fare, and the order button with it", () -> order.getVisibility() == View.VISIBLE);
        assertTrue(texts(page.getWindow().getDecorView()).toString(), texts(page.getWindow().getDecorView()).contains("~ 33 USD")); // Comfort's fare: 5 + 2.50 a km, 11.3 km
        // the pickup's ETA: the driver's way to it (the stand-in's driver waits 2 km away)
        assertEquals("4 min", ((TextView) page.findViewById(R.id.panic_bttn_icon)).getText() + " " + ((TextView) page.findViewById(R.id.panic_bttn_text)).getText());
        assertEquals("Cancel", ((TextView) page.findViewById(R.id.no_of_passengers)).getText().toString()); // its cancel button's word
        assertFalse("order_type or destination shown", page.findViewById(R.id.order_type).isShown() || page.findViewById(R.id.destination).isShown()); // hidden by the page
        tap(order);
        // the stand-in's order, searching: the trip screen opens on its search (no preorder's screen before it), then follows the order
        PassengerTripActivity trip = device.open(PassengerTripActivity.class);
        assertEquals(PassengerConfirmOrderActivity.class, device.opened.get(device.opened.size() - 2).get().getClass());
        assertTrue(texts(trip.getWindow().getDecorView()).contains("Looking for a service provider"));
        until("the driver assigned", () -> texts(trip.getWindow().getDecorView()).contains("The service provider is on the way"));
    }

    /**
     * Two routes ordered one after the other: each fare is its own route's (the stand-in's tariffs by
     * the distance), each ETA the driver's way to its pickup.
     */
    @Test
    public void twoRoutesGiveTwoFaresByTheirDistances() {
        PassengerMainActivity main = device.signIn("2025550143", "Anna Schmidt");
        assertEquals(List.of("~ 20 USD", "4 min"), fareAndEta(main, "Unter den Linden 1", "Alexanderplatz")); // 11.3 km: 3 + 1.50 a km, in whole dollars; the driver 2 km away
        assertEquals(List.of("~ 10 USD", "17 min"), fareAndEta(main, "Potsdamer Platz", "Alexanderplatz")); // 4.9 km; 8.3 km away
    }

    /** The route ordered from the main page up to the confirm page: its fare and its pickup's ETA, then back to the main page by the summary's arrow. */
    List<String> fareAndEta(PassengerMainActivity main, String pickup, String destination) {
        pick(pickup(main, pickup), R.id.activity_edit_waypoints_phone_number, destination);
        PassengerOrderSummaryActivity summary = device.open(PassengerOrderSummaryActivity.class);
        List<String> shown = fareAndEta(summary);
        ImageView arrow = summary.findViewById(R.id.toolbarBackButton);
        assertNotNull("the summary's arrow", arrow.getDrawable());
        tap(arrow); // a finger at its centre, above the panel
        assertTrue("the summary closed by its arrow", summary.isFinishing());
        return shown;
    }

    /** From the summary, the confirm page's fare and its pickup's ETA, then back to the summary. */
    List<String> fareAndEta(PassengerOrderSummaryActivity summary) {
        tap(summary.findViewById(R.id.pickupMarkerView)); // order
        PassengerConfirmOrderActivity page = device.open(PassengerConfirmOrderActivity.class);
        until("the fare", () -> page.findViewById(R.id.order_note).getVisibility() == View.VISIBLE);
        List<String> shown = List.of(texts(page.getWindow().getDecorView()).stream().filter(text -> text.startsWith("~ ")).findFirst().orElse("no fare"),
                ((TextView) page.findViewById(R.id.panic_bttn_icon)).getText() + " " + ((TextView) page.findViewById(R.id.panic_bttn_text)).getText());
        back(page);
        return shown;
    }

    /**
     * "Apply coupon" on the trip screen: the order's promo code screen, the code the stand-in printed
     * joined, its coupon on the order ("Change coupon" then); the trip cancelled; the next order's fare shows its discount.
     */
    @Test
    public void aCouponAppliedOnTheTripAndItsDiscountOnTheNextFare() {
        PassengerMainActivity main = device.signIn("2025550143", "Anna Schmidt");
        pick(pickup(main, "Unter den Linden 1"), R.id.activity_edit_waypoints_phone_number, "Alexanderplatz");
        PassengerOrderSummaryActivity summary = device.open(PassengerOrderSummaryActivity.class);
        tap(summary.findViewById(R.id.pickupMarkerView)); // order
        PassengerConfirmOrderActivity page = device.open(PassengerConfirmOrderActivity.class);
        View order = page.findViewById(R.id.order_note);
        until("the order button", () -> order.getVisibility() == View.VISIBLE);
        tap(order);
        PassengerTripActivity trip = device.open(PassengerTripActivity.class);
        frames(trip, 500); // its sheet laid out
        RecyclerView operations = trip.findViewById(R.id.trip_operations_list);
        tap(row(operations, "Apply coupon"));
        PassengerAddPromoActivity promo = device.open(PassengerAddPromoActivity.class);
        assertEquals("Promo code", ((TextView) promo.findViewById(R.id.navigation_title)).getText().toString());
        type(promo.findViewById(R.id.activity_add_promo_code), StandIn.printed("promo code (\\w+) issued"));
        tap(promo.findViewById(R.id.activity_add_promo_activate));
        until("the coupon taken", promo::isFinishing);
        row(operations, "Change coupon"); // the order's coupon
        // the trip cancelled, its coupon unused: while a trip runs, its next status brings its screen back over a new route
        until("the driver assigned", () -> !texts(trip.getWindow().getDecorView()).contains("Looking for a service provider"));
        tap(row(operations, "Cancel order"));
        PassengerCancelOrderActivity cancel = device.open(PassengerCancelOrderActivity.class);
        tap(row(cancel.findViewById(R.id.id_00ac), "I changed my mind"));
        until("the cancelled order", () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("The order was cancelled"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_0135)); // its OK
        assertTrue(trip.isFinishing());
        // the next route's fare: 12 USD less the coupon's tenth (6.2 km; the driver still at the first pickup)
        assertEquals(List.of("~ 11 USD", "16 min"), fareAndEta(main, "Potsdamer Platz", "Museum Island"));
    }

    /**
     * A stop added from the summary (its search picks it): the fare is the route's with the stop; the time row, below the stops row, scrolled to; and the payment way chosen from its row.
     * The stop deleted in its editor (the stops row): the row is not shown; the editor closed by Back, which puts its slot's point back.
     */
    @Test
    public void aStopChangesTheFareAndThePaymentWayFromItsRow() {
        PassengerOrderSummaryActivity summary = route("Unter den Linden 1", "Alexanderplatz");
        assertEquals("~ 20 USD", fareAndEta(summary).get(0)); // 11.3 km
        assertEquals("Add stop", ((TextView) summary.findViewById(R.id.pickupView)).getText().toString());
        assertFalse("a second Add stop shown", summary.findViewById(R.id.newTaxesPaneView).isShown()); // one at a time
        BaseMapFragment map = (BaseMapFragment) summary.getMapPresenter();
        until("the pickup and the destination marked", () -> marked(map).size() == 2);
        List<LatLng> marked = marked(map);
        tap(summary.findViewById(R.id.pickupView)); // add stop
        pick(device.open(PassengerEditWaypointsActivity.class), R.id.activity_edit_waypoints_phone_number, "Museum Island");
        until("the stop and the new destination on the summary", () -> texts(summary.findViewById(R.id.activity_order_summary_stops)).contains("Alexanderplatz")
                && texts(summary.findViewById(R.id.currentSwipeButton)).contains("Museum Island"));
        // its map marks the pickup, the stop (the destination before) and the new destination
        until("the pickup, the stop and the destination marked", () -> marked(map).size() == 3 && marked(map).containsAll(marked));
        settle(6000); // on the summary longer than the stand-in waits for a preparation's route
        row(summary.findViewById(R.id.list), "Standard 34 USD"); // the class's fare on its row, by the stop
        tap(summary.findViewById(R.id.rootViewView)); // the time, below the stops row: the pickup time's screen, closed by its Close
        PassengerPickupTimeActivity picker = device.open(PassengerPickupTimeActivity.class);
        tap(picker.findViewById(R.id.activity_pickup_time_date_button));
        assertTrue(picker.isFinishing());
        assertEquals("~ 34 USD", fareAndEta(summary).get(0)); // on by the stop to Museum Island: 20.7 km
        assertEquals(List.of("Cash"), texts(summary.findViewById(R.id.currentPinView1)));
        tap(summary.findViewById(R.id.currentPinView1)); // the payment row
        PassengerSelectPaymentActivity payment = device.open(PassengerSelectPaymentActivity.class);
        RecyclerView ways = (RecyclerView) payment.findViewById(R.id.id_038a);
        until("the payment ways", () -> {
            ways.measure(0, 0);
            ways.layout(0, 0, 1000, 2000);
            return ways.getChildCount() > 0;
        });
        assertEquals("Done", ((TextView) payment.findViewById(R.id.id_0389)).getText().toString());
        assertEquals(List.of("Cash"), texts(ways.getChildAt(0)));
        tap(ways.getChildAt(0));
        assertTrue(payment.isFinishing()); // chosen
        assertEquals(List.of("Cash"), texts(summary.findViewById(R.id.currentPinView1)));
        View stops = summary.findViewById(R.id.activity_order_summary_stops);
        tap(stops);
        PassengerEditWaypointsActivity editor = device.open(PassengerEditWaypointsActivity.class);
        assertEquals("Delete", ((TextView) editor.findViewById(R.id.navigation_back)).getText().toString());
        tap(editor.findViewById(R.id.navigation_back));
        until("the stops row gone with the stop", () -> !stops.isShown());
        List<Throwable> errors = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> errors.add(error));
        back(editor); // the editor's result: BACK, which puts the point it edited back in its slot (the destination's now)
        Thread.currentThread().setUncaughtExceptionHandler(previous);
        assertEquals(List.of(), errors);
        until("the stop's place back in its slot", () -> texts(summary.findViewById(R.id.currentSwipeButton)).contains("Alexanderplatz"));
    }

    /**
     * The pickup's details, from the confirm page: typed and saved by the button that says so; the fields show
     * their hints (no error line) as typed into and on reopening, which shows what Save sent.
     */
    @Test
    public void pickupDetailsSaved() {
        tap(route("Unter den Linden 1", "Alexanderplatz").findViewById(R.id.pickupMarkerView)); // order
        TextView pickupDetails = device.open(PassengerConfirmOrderActivity.class).findViewById(R.id.offered_fare);
        assertEquals("Pickup details", pickupDetails.getText().toString());
        tap(pickupDetails);
        PassengerPickupDetailsActivity crossed = device.open(PassengerPickupDetailsActivity.class); // its title, and its cross that closes it
        assertEquals("Pickup details", ((TextView) crossed.findViewById(R.id.navigation_title)).getText().toString());
        assertNotNull("the cross", ((ImageView) crossed.findViewById(R.id.navigation_route)).getDrawable());
        tap(crossed.findViewById(R.id.navigation_route));
        assertTrue(crossed.isFinishing());
        tap(pickupDetails);
        PassengerPickupDetailsActivity details = device.open(PassengerPickupDetailsActivity.class);
        TextView save = details.findViewById(R.id.activity_pickup_details_done);
        assertEquals("Save", save.getText().toString());
        List<String> hints = List.of("Entrance, building or floor/null", "Comment for the driver/null"); // hints, no error line
        assertEquals(hints, detailsHints(details));
        type(details.findViewById(R.id.activity_pickup_details_floor), "Gate 3");
        type(details.findViewById(R.id.activity_pickup_details_entrance), "Blue door");
        assertEquals(hints, detailsHints(details));
        tap(save);
        assertTrue(details.isFinishing());
        tap(pickupDetails); // reopened: what Save sent, under the same hints
        PassengerPickupDetailsActivity again = device.open(PassengerPickupDetailsActivity.class);
        assertEquals(List.of("Gate 3", "Blue door"), List.of(StandIn.edit(again.findViewById(R.id.activity_pickup_details_floor)).getText().toString(),
                StandIn.edit(again.findViewById(R.id.activity_pickup_details_entrance)).getText().toString()));
        assertEquals(hints, detailsHints(again));
    }

    /** The pickup details' two fields: each one's hint and error line. */
    static List<String> detailsHints(Activity details) {
        return List.of(hint(details.findViewById(R.id.activity_pickup_details_floor)), hint(details.findViewById(R.id.activity_pickup_details_entrance)));
    }

    /**
     * A place saved from the side menu's settings (its address searched, then named); back on the
     * main page, "Where to?" offers it for the destination and the order to it is placed; after the
     * trip screen, the settings still list it, and it is deleted there.
     */
    @Test
    public void aPlaceSavedNamedOrderedToAndDeleted() {
        PassengerMainActivity main = device.signIn("2025550143", "Anna Schmidt");
        menu(main, "Settings");
        CustomerSettingsActivity settings = device.open(CustomerSettingsActivity.class);
        tap(SideMenuTest.rows(settings, R.id.settingsRows).get(0)); // Saved places
        PassengerFavouritePlacesActivity places = device.open(PassengerFavouritePlacesActivity.class);
        assertEquals("Add place", ((TextView) places.findViewById(R.id.navigation_back)).getText().toString());
        tap(places.findViewById(R.id.navigation_back)); // add a place
        PassengerSelectAddressActivity address = device.open(PassengerSelectAddressActivity.class);
        assertEquals("Enter an address/null", hint(address.findViewById(R.id.waypoint_name_input))); // its hint, no error line
        pick(address, R.id.waypoint_name_input, "Alexanderplatz");
        RecyclerView rows = places.findViewById(R.id.actions_recycler_view);
        until("the saved place's row", () -> only(rows, "Alexanderplatz"));
        tap(rows.getChildAt(0));
        PassengerEditPlaceActivity crossed = device.open(PassengerEditPlaceActivity.class); // its cross closes it
        assertNotNull("the place details' cross", ((ImageView) crossed.findViewById(R.id.navigation_route)).getDrawable());
        tap(crossed.findViewById(R.id.navigation_route));
        assertTrue(crossed.isFinishing());
        tap(rows.getChildAt(0));
        PassengerEditPlaceActivity edit = device.open(PassengerEditPlaceActivity.class);
        assertEquals("Place details", ((TextView) edit.findViewById(R.id.navigation_title)).getText().toString());
        type(edit.findViewById(R.id.activity_edit_place_floor), "Home");
        tap(edit.findViewById(R.id.activity_edit_place_intercom)); // save
        assertTrue(edit.isFinishing());
        until("the place's row named", () -> only(rows, "Home"));
        // back on the main page, "Where to?": the saved place among the destination's hints
        assertEquals("My places", ((TextView) places.findViewById(R.id.navigation_title)).getText().toString());
        for (Activity screen : new Activity[] {places, settings}) { // each closed by its back arrow
            assertNotNull(screen.getClass().getSimpleName() + "'s arrow", ((ImageView) screen.findViewById(R.id.navigation_route)).getDrawable());
            tap(screen.findViewById(R.id.navigation_route));
        }
        tap(row(pickup(main, "Unter den Linden 1").findViewById(R.id.list), "Home")); // the saved place's hint
        PassengerOrderSummaryActivity summary = device.open(PassengerOrderSummaryActivity.class);
        until("the saved place as the destination", () -> texts(summary.findViewById(R.id.currentSwipeButton)).contains("Alexanderplatz"));
        tap(summary.findViewById(R.id.pickupMarkerView)); // order
        PassengerConfirmOrderActivity page = device.open(PassengerConfirmOrderActivity.class);
        until("the fare to it", () -> page.findViewById(R.id.order_note).getVisibility() == View.VISIBLE);
        tap(page.findViewById(R.id.order_note));
        back(device.open(PassengerTripActivity.class)); // ordered, the trip screen left: the place stays
        menu(main, "Settings");
        tap(SideMenuTest.rows(device.open(CustomerSettingsActivity.class), R.id.settingsRows).get(0));
        places = device.open(PassengerFavouritePlacesActivity.class);
        RecyclerView saved = places.findViewById(R.id.actions_recycler_view);
        until("the place's row", () -> only(saved, "Home"));
        tap(saved.getChildAt(0));
        PassengerEditPlaceActivity again = device.open(PassengerEditPlaceActivity.class);
        assertEquals("Delete", ((TextView) again.findViewById(R.id.navigation_back)).getText().toString());
        tap(again.findViewById(R.id.navigation_back)); // delete
        assertTrue(again.isFinishing());
        until("no saved place", () -> saved.getAdapter().getItemCount() == 0);
    }

    /**
     * A destination picked on the map: the route input's map button, the map (the stand-in
     * renderer's, no Play services here) zoomed in by double taps and dragged, the point under the
     * pin set as the destination: the summary shows it, and the fare to it comes.
     */
    @Test
    public void aDestinationPickedOnTheMap() {
        View onMap = pickup("Unter den Linden 1").findViewById(R.id.activity_edit_waypoints_cancel_waypoint);
        assertEquals(List.of("Point on map"), texts(onMap));
        tap(onMap);
        PassengerSelectOnMapActivity arrowed = device.open(PassengerSelectOnMapActivity.class); // its back arrow closes it
        assertNotNull("the map's arrow", ((ImageView) arrowed.findViewById(R.id.id_037f)).getDrawable());
        tap(arrowed.findViewById(R.id.id_037f));
        assertTrue(arrowed.isFinishing());
        tap(onMap);
        PassengerSelectOnMapActivity map = device.open(PassengerSelectOnMapActivity.class);
        String point = pointDraggedTo(map);
        assertFalse(texts(map.getWindow().getDecorView()).contains("No service here"));
        TextView set = map.findViewById(R.id.id_0381);
        assertEquals("Set destination", set.getText().toString());
        tap(set);
        PassengerOrderSummaryActivity summary = device.open(PassengerOrderSummaryActivity.class);
        until("the map's point as the destination", () -> texts(summary.findViewById(R.id.currentSwipeButton)).contains(point));
        tap(summary.findViewById(R.id.pickupMarkerView)); // order
        PassengerConfirmOrderActivity page = device.open(PassengerConfirmOrderActivity.class);
        until("the fare to it", () -> page.findViewById(R.id.order_note).getVisibility() == View.VISIBLE);
    }

    /**
     * The map zoomed in by double taps and dragged: the pin's address, "Point on map" while it is
     * looked up (a tenth of a second after the map stops on the screen's clock, which here moves only
     * as the test lets it), then the stand-in's address.
     */
    static String pointDraggedTo(PassengerSelectOnMapActivity map) {
        View surface = (View) map.findViewById(R.id.id_0222).getParent();
        for (int zoom = 0; zoom < 10; zoom++) {
            doubleTap(surface);
        }
        drag(surface, 100);
        TextView address = map.findViewById(R.id.id_0382);
        until("the address of the point dragged to", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return address.getText().length() > 0 && !address.getText().toString().equals("Point on map");
        });
        return address.getText().toString();
    }

    /**
     * The pickup picked on the map: the route input opens on the pickup (no device location here),
     * its map button, the map zoomed in and dragged; the point's region, asked of the stand-in, is
     * served (no "No service here"), the pin reads its address, set as the pickup; the destination
     * typed: the summary's pickup is the map's point, and the fare comes.
     */
    @Test
    public void aPickupPickedOnTheMap() {
        PassengerMainActivity main = device.signIn("2025550143", "Anna Schmidt");
        // the menu and pickup time buttons show a picture; the delivery header (no location yet) and the label nothing words are not shown
        assertNotNull(((ImageView) main.findViewById(R.id.id_0215)).getDrawable());
        assertNotNull(((ImageView) main.findViewById(R.id.numberUnread)).getDrawable());
        assertFalse(main.findViewById(R.id.activity_main_header).isShown());
        assertFalse(main.findViewById(R.id.labelWantToHire).isShown());
        order(main);
        PassengerEditWaypointsActivity input = device.open(PassengerEditWaypointsActivity.class);
        tap(input.findViewById(R.id.activity_edit_waypoints_cancel_waypoint)); // Point on map
        PassengerSelectOnMapActivity map = device.open(PassengerSelectOnMapActivity.class);
        View card = map.findViewById(R.id.id_0383); // the point's availability card
        assertFalse(card.isShown()); // its availability not known yet
        String point = pointDraggedTo(map);
        TextView set = map.findViewById(R.id.id_0381);
        assertEquals("Set pickup", set.getText().toString());
        until("the point's region served", set::isEnabled);
        assertFalse(texts(map.getWindow().getDecorView()).contains("No service here"));
        assertFalse(card.isShown());
        tap(set);
        View destinationField = input.findViewById(R.id.activity_edit_waypoints_phone_number);
        until("the destination's field to open", destinationField::isEnabled);
        assertEquals(List.of(point), texts(input.findViewById(R.id.activity_edit_waypoints_notes))); // the pickup taken
        pick(input, R.id.activity_edit_waypoints_phone_number, "Alexanderplatz");
        PassengerOrderSummaryActivity summary = device.open(PassengerOrderSummaryActivity.class);
        until("the map's point as the pickup", () -> texts(summary.findViewById(R.id.priceView)).contains(point));
        tap(summary.findViewById(R.id.pickupMarkerView)); // order
        PassengerConfirmOrderActivity page = device.open(PassengerConfirmOrderActivity.class);
        until("the fare from it", () -> page.findViewById(R.id.order_note).getVisibility() == View.VISIBLE);
        // its service card (the pickup served) and the panel nothing words are not shown
        assertFalse(page.findViewById(R.id.edit_pick_up_date_dialog).isShown());
        View panel = page.findViewById(R.id.edit_passenger_number_dialog);
        assertFalse(panel.findViewById(R.id.titleTextView).isShown() || panel.findViewById(R.id.cancel).isShown());
    }

    /**
     * The maps follow the passenger: a location fix (at Unter den Linden) where the app's location
     * capture hands its fixes on (Play services' fused location, its only source, can't run here):
     * the main page's camera moves there and the location's marker stands there; the route from
     * there to Alexanderplatz: the summary's map shows its two markers, its camera amid them, and the
     * confirm page's camera stands at the pickup.
     */
    @Test
    public void theMainPageMapMovesToTheLocation() {
        PassengerMainActivity main = device.signIn("2025550143", "Anna Schmidt");
        Location2 here = new Location2();
        here.latitude = 52.5170;
        here.longitude = 13.3889;
        here.accuracy = 20f;
        here.time = System.currentTimeMillis();
        ((home.OrderScreen) main.getConnector().callback).processor.onLocationUpdate(here);
        BaseMapFragment map = (BaseMapFragment) main.map.getValue();
        until("the camera at the location", () -> near(map.map.getCameraPosition().target, here));
        until("the location's marker", () -> StandInMap.markers(map).stream().anyMatch(marker -> marker.isVisible() && near(marker.getPosition(), here)));
        order(main);
        PassengerEditWaypointsActivity input = device.open(PassengerEditWaypointsActivity.class);
        until("the destination's field to open", input.findViewById(R.id.activity_edit_waypoints_phone_number)::isEnabled); // picked up where the passenger is
        pick(input, R.id.activity_edit_waypoints_phone_number, "Alexanderplatz");
        PassengerOrderSummaryActivity summary = device.open(PassengerOrderSummaryActivity.class);
        BaseMapFragment route = (BaseMapFragment) summary.getMapPresenter();
        until("the summary's map on the route: the pickup's and the destination's markers, the camera amid them", () -> {
            // the places marked (the pickup's marker is at times drawn twice, at one spot, after the destination's)
            List<LatLng> stops = StandInMap.markers(route).stream().map(Marker::getPosition).distinct().toList();
            LatLng at = route.map.getCameraPosition().target;
            return stops.size() == 2 && (near(stops.get(0), here) || near(stops.get(1), here)) && (at.latitude - stops.get(0).latitude) * (at.latitude - stops.get(1).latitude) < 0
                    && (at.longitude - stops.get(0).longitude) * (at.longitude - stops.get(1).longitude) < 0;
        });
        tap(summary.findViewById(R.id.pickupMarkerView)); // order
        BaseMapFragment pickup = (BaseMapFragment) device.open(PassengerConfirmOrderActivity.class).map.getValue();
        until("the confirm page's camera at the pickup", () -> near(pickup.map.getCameraPosition().target, here));
    }

    /** The places the map's shown markers mark. */
    static List<LatLng> marked(BaseMapFragment map) {
        return StandInMap.markers(map).stream().filter(Marker::isVisible).map(Marker::getPosition).distinct().toList();
    }

    /** Whether the map's point is the location's (within about ten metres). */
    static boolean near(LatLng point, Location2 location) {
        return point != null && Math.abs(point.latitude - location.latitude) < 1e-4 && Math.abs(point.longitude - location.longitude) < 1e-4;
    }

    /** Two quick taps in the view's middle. */
    static void doubleTap(View view) {
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        for (long down : new long[] {start, start + 150}) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        settle(400);
    }

    /** A finger put on the view's middle and dragged that far right and down, in three moves, then lifted. */
    static void drag(View view, float distance) {
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 3; step++) {
            float to = distance * step / 3;
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 20 * step, MotionEvent.ACTION_MOVE, x + to, y + to, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 80, MotionEvent.ACTION_UP, x + distance, y + distance, 0));
        settle(400);
    }

    /** The device's Back (a button's clicks count once in half a second: waits that long first). */
    static void back(Activity screen) {
        settle(500);
        screen.onBackPressed();
        settle(100);
    }

    /** The list's row that shows the text (scrolled to, laid out). */
    static View row(RecyclerView list, String text) {
        View[] found = {null};
        until("the row " + text, () -> {
            for (int i = 0; i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                list.scrollToPosition(i);
                list.measure(0, 0);
                list.layout(0, 0, 1000, 2000);
                for (int child = 0; child < list.getChildCount(); child++) {
                    found[0] = texts(list.getChildAt(child)).contains(text) ? list.getChildAt(child) : found[0];
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** From the coupons screen (side menu, Promo codes, Coupon code), its add button: a wrong promo code, then the one the stand-in printed, whose coupon the screen lists. */
    @Test
    public void promoCodesFromTheCouponsScreen() {
        menu(device.signIn("2025550143", "Anna Schmidt"), "Promo codes");
        tap(row(device.open(ListPageActivity.class).findViewById(R.id.listpage_list), "Coupon code"));
        CustomerCouponsActivity coupons = device.open(CustomerCouponsActivity.class);
        // no coupon yet: its title, header and the empty list's message (its placeholder, where a spinner stood)
        until("the coupons' empty list", () -> texts(coupons.getWindow().getDecorView()).containsAll(List.of("Coupons", "Your coupons", "You have no coupons yet")));
        assertEquals("Add promo code", ((TextView) coupons.findViewById(R.id.coupons_add_promo_button)).getText().toString());
        tap(coupons.findViewById(R.id.coupons_add_promo_button));
        PassengerAddPromoActivity promo = device.open(PassengerAddPromoActivity.class);
        assertEquals("Promo code", ((TextView) promo.findViewById(R.id.navigation_title)).getText().toString());
        View code = promo.findViewById(R.id.activity_add_promo_code);
        assertEquals("Activate", ((TextView) promo.findViewById(R.id.activity_add_promo_activate)).getText().toString());
        type(code, "WRONG1");
        tap(promo.findViewById(R.id.activity_add_promo_activate));
        until("the wrong code's error", () -> texts(code).contains("This code doesn't exist"));
        type(code, StandIn.printed("promo code (\\w+) issued"));
        tap(promo.findViewById(R.id.activity_add_promo_activate));
        until("the coupon it gave", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("10%"));
        // the coupons screen lists it, and no longer says there is none
        until("the coupon listed", () -> SideMenuTest.rows(coupons, R.id.coupons_recycler_view).size() == 1);
        assertFalse(texts(coupons.getWindow().getDecorView()).contains("You have no coupons yet"));
        assertNotNull("the coupons' arrow", ((ImageView) coupons.findViewById(R.id.navigation_route)).getDrawable()); // its back arrow closes it
        tap(coupons.findViewById(R.id.navigation_route));
        assertTrue(coupons.isFinishing());
    }

    /** Taps the side menu's row of that title. */
    static void menu(PassengerMainActivity main, String title) {
        StandIn.openMenu(main);
        for (int list : new int[] {R.id.id_03ac, R.id.id_03a4}) {
            for (View row : SideMenuTest.rows(main, list)) {
                if (((TextView) row.findViewById(R.id.id_03a8)).getText().toString().equals(title)) {
                    tap(row);
                }
            }
        }
    }

    /** A preorder: a later time booked on the pickup time screen, ordered: its created screen shows that time. */
    @Test
    public void aPreorderAtALaterTime() {
        PassengerOrderSummaryActivity summary = route("Unter den Linden 1", "Alexanderplatz");
        TextView time = summary.findViewById(R.id.order_complete);
        assertEquals("Now", time.getText().toString());
        tap(summary.findViewById(R.id.rootViewView)); // the time
        PassengerPickupTimeActivity picker = device.open(PassengerPickupTimeActivity.class);
        TextView book = picker.findViewById(R.id.activity_pickup_time_options);
        assertEquals("Book", book.getText().toString());
        // Its title and its close and book-now buttons (the date and time buttons' views).
        assertEquals(List.of("Pickup time", "Close", "Now"), words(picker, R.id.navigation_title, R.id.activity_pickup_time_date_button, R.id.activity_pickup_time_time_button));
        assertFalse("the subtitle or the action shown", picker.findViewById(R.id.activity_pickup_time_subtitle).isShown() || picker.findViewById(R.id.activity_pickup_time_action).isShown()); // hidden by the screen
        tap(book); // book the first time offered
        until("the booked time on the summary", () -> !time.getText().toString().equals("Now"));
        String booked = time.getText().toString();
        tap(summary.findViewById(R.id.pickupMarkerView)); // order
        PassengerConfirmOrderActivity page = device.open(PassengerConfirmOrderActivity.class);
        View order = page.findViewById(R.id.order_note);
        until("the fare, and the order button with it", () -> order.getVisibility() == View.VISIBLE);
        tap(order);
        CustomerPreorderCreatedActivity created = device.open(CustomerPreorderCreatedActivity.class);
        TextView at = created.findViewById(R.id.activity_preorder_created_time);
        until("the preorder's time", () -> at.getText().length() > 0);
        assertTrue(booked + " / " + at.getText(), booked.endsWith(at.getText().toString()));
        assertTrue(texts(created.getWindow().getDecorView()).contains("Alexanderplatz Alexanderplatz")); // its destination
        // Its title, its add-to-calendar and done buttons; done closes it.
        assertEquals(List.of("Your ride is booked", "Add to calendar"), words(created, R.id.activity_preorder_created_title, R.id.activity_preorder_created_done_button));
        TextView done = created.findViewById(R.id.activity_preorder_created_details_button);
        assertEquals("Done", done.getText().toString());
        tap(done);
        assertTrue(created.isFinishing());
        // Back to the main page (the summary, then the route input), its finished screens destroyed as a device does: its button books the next order ahead.
        back(summary);
        back(device.open(PassengerEditWaypointsActivity.class));
        device.opened.stream().filter(screen -> screen.get().isFinishing() && !screen.get().isDestroyed()).forEach(screen -> screen.pause().stop().destroy());
        TextView schedule = device.opened.stream().map(screen -> screen.get()).filter(screen -> screen instanceof PassengerMainActivity).findFirst().get().findViewById(R.id.buttonScheduled);
        assertEquals("Schedule order", schedule.getText().toString());
        tap(schedule);
        tap(device.open(PassengerPickupTimeActivity.class).findViewById(R.id.activity_pickup_time_options)); // Book
        PassengerEditWaypointsActivity input = device.open(PassengerEditWaypointsActivity.class);
        pick(input, R.id.activity_edit_waypoints_notes, "Potsdamer Platz");
        until("the destination's field to open", input.findViewById(R.id.activity_edit_waypoints_phone_number)::isEnabled);
        pick(input, R.id.activity_edit_waypoints_phone_number, "Museum Island");
        PassengerOrderSummaryActivity next = device.open(PassengerOrderSummaryActivity.class);
        settle(6000); // the preparation's wait
        // no fare of the route before (11.3 km, 20 USD): none, its route not told yet
        assertFalse(texts(next.getWindow().getDecorView()).toString(), texts(next.getWindow().getDecorView()).contains("Standard 20 USD"));
        tap(next.findViewById(R.id.pickupMarkerView)); // order
        PassengerConfirmOrderActivity nextPage = device.open(PassengerConfirmOrderActivity.class);
        until("the order button", () -> nextPage.findViewById(R.id.order_note).getVisibility() == View.VISIBLE);
        assertTrue(texts(nextPage.getWindow().getDecorView()).toString(), texts(nextPage.getWindow().getDecorView()).contains("~ 12 USD")); // its own route's fare (6.2 km)
        tap(nextPage.findViewById(R.id.order_note));
        device.open(CustomerPreorderCreatedActivity.class);
    }

    /** The texts of the screen's views. */
    static List<String> words(Activity screen, int... views) {
        return java.util.Arrays.stream(views).mapToObj(view -> ((TextView) screen.findViewById(view)).getText().toString()).toList();
    }

    /** The screen's frames for that long, one each 16 ms, drawn as a device draws them (a drawer or a sheet slides in its frames). */
    static void frames(Activity screen, long millis) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (long at = 0; at < millis; at += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.getWindow().getDecorView().draw(canvas);
        }
    }

    /** A text field's hint, as its edit text shows it, and its error line ("null": none shown). */
    static String hint(View field) {
        return StandIn.edit(field).getHint() + "/" + ((TextInputLayout) field.findViewById(R.id.id_040d)).getError();
    }

    /** Whether the list's one row shows the text. */
    static boolean only(RecyclerView rows, String text) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows.getChildCount() == 1 && texts(rows.getChildAt(0)).contains(text);
    }

    /** From the main page, "Where to?", the pickup and the destination typed, each hint picked: the order's summary. */
    PassengerOrderSummaryActivity route(String pickup, String destination) {
        pick(pickup(pickup), R.id.activity_edit_waypoints_phone_number, destination);
        return device.open(PassengerOrderSummaryActivity.class);
    }

    /** From the main page, "Where to?", the pickup typed and its hint picked: the route input on the destination. */
    PassengerEditWaypointsActivity pickup(String pickup) {
        return pickup(device.signIn("2025550143", "Anna Schmidt"), pickup);
    }

    /** The main page's order button, read (a new passenger's word) and tapped: the route input opens. */
    static void order(PassengerMainActivity main) {
        TextView order = main.findViewById(R.id.buttonScheduled);
        assertEquals("Order", order.getText().toString());
        StandIn.closeMenu(main); // where a screen of the menu's left it open
        tap(order);
    }

    /** From the main page, "Where to?", the pickup typed and its hint picked: the route input on the destination. */
    PassengerEditWaypointsActivity pickup(PassengerMainActivity main, String pickup) {
        order(main);
        PassengerEditWaypointsActivity input = device.open(PassengerEditWaypointsActivity.class);
        assertEquals("Your route", ((TextView) input.findViewById(R.id.navigation_title)).getText().toString());
        View destinationField = input.findViewById(R.id.activity_edit_waypoints_phone_number);
        pick(input, R.id.activity_edit_waypoints_notes, pickup);
        until("the destination's field to open", destinationField::isEnabled);
        // the fields' hints as their edit texts show them, no error line under either
        assertEquals(List.of("Pickup address/null", "Where to?/null"), List.of(hint(input.findViewById(R.id.activity_edit_waypoints_notes)), hint(destinationField)));
        RecyclerView hints = input.findViewById(R.id.list);
        hints.measure(0, 0);
        hints.layout(0, 0, 1000, 2000);
        assertFalse(texts(hints).toString(), texts(hints).toString().contains(pickup)); // its empty search: the pickup's hint gone
        // served there: no hint asks where to pick up
        assertFalse(texts(input.findViewById(R.id.activity_edit_waypoints_notes)).contains("Where should we pick you up?"));
        return input;
    }


}
