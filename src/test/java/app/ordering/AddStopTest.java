/*
 * Adds stops to an order summary's route through the route input's search, answering the app's
 * autocomplete and place-details requests by hand. Each added place becomes the new destination,
 * and the destination before it moves into the stop list. The shared addStop helper taps the
 * add-stop button and waits for the route input. It types the name, answers with a single
 * relabelled hint, taps that hint, answers the details request and waits for the input to close.
 * One test checks the summary after one stop, the other the stops screen after two.
 */
package app.ordering;

import static app.ordering.OrderFromMainPageTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.authentication.SignInByPhoneTest;
import app.payment3.Address2;
import app.payment3.AutocompleteHint;
import app.payment3.AutocompleteRequest;
import app.payment3.AutocompleteResponse;
import app.payment3.PlaceDetailsRequest;
import app.payment3.PlaceDetailsResponse;
import app.payment3.Point2;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerEditStopsActivity;
import com.lanviren.taxi.passenger.view.PassengerEditWaypointsActivity;
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testing.AppTestRunner;
import testing.SignedIn;
import testing.StandIn;

/** The summary's add-stop button: a place found by search ends the route, the destination before it becomes its stop. */
@RunWith(AppTestRunner.class)
public class AddStopTest {

    @Test
    public void aSearchedStopJoinsTheRoute() {
        SignedIn passenger = OrderFromMainPageTest.signedIn();
        PassengerOrderSummaryActivity order = OrderFromMainPageTest.summary(passenger, OrderFromMainPageTest.region());
        // The summary's destination was Alexanderplatz, so after this it is the first stop and
        // Hackescher Markt ends the route.
        addStop(passenger, order, "Hackescher Markt", "hm-1");
        ViewGroup stops = order.findViewById(R.id.activity_order_summary_stops); // the summary's stop row
        assertEquals(View.VISIBLE, stops.getVisibility());
        assertEquals("Alexanderplatz", ((TextView) stops.getChildAt(0)).getText().toString());
        // The swipe button's first child shows the route's new end.
        assertEquals("Hackescher Markt", ((TextView) ((ViewGroup) order.findViewById(R.id.currentSwipeButton)).getChildAt(0)).getText().toString());
    }

    /** With two stops, the summary's stop row opens the stops screen, which lists them. */
    @Test
    public void twoStopsOpenTheStopsScreen() {
        SignedIn passenger = OrderFromMainPageTest.signedIn(SignedIn.login(), 4, false);
        PassengerOrderSummaryActivity order = OrderFromMainPageTest.summary(passenger, OrderFromMainPageTest.region());
        addStop(passenger, order, "Hackescher Markt", "hm-1");
        addStop(passenger, order, "Rosenthaler Platz", "rp-1");
        // With two stops, the stop row opens a screen of its own instead of showing them inline.
        StandIn.click(order.findViewById(R.id.activity_order_summary_stops));
        Intent opened = started();
        assertEquals(PassengerEditStopsActivity.class.getName(), opened.getComponent().getClassName());
        PassengerEditStopsActivity screen = Robolectric.buildActivity(PassengerEditStopsActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = screen.findViewById(R.id.id_0166);
        assertEquals(3, rows.getAdapter().getItemCount()); // the two stops and the destination
        // Each stop shows its number and address, the destination "B".
        assertEquals("1", ((TextView) rows.getChildAt(0).findViewById(R.id.trip_phase_description)).getText().toString());
        // Trace: Alexanderplatz became stop 1 at the first add, Hackescher Markt stop 2 at the
        // second, and Rosenthaler Platz the destination.
        assertEquals("Alexanderplatz", ((TextView) rows.getChildAt(0).findViewById(R.id.trip_phase_count_down_divider)).getText().toString());
        assertEquals("B", ((TextView) rows.getChildAt(2).findViewById(R.id.trip_phase_description)).getText().toString());
        assertEquals("Rosenthaler Platz", ((TextView) rows.getChildAt(2).findViewById(R.id.trip_phase_count_down_divider)).getText().toString());
    }

    /** The summary's add-stop button, a search for the name and its first hint: the place ends the route. */
    static void addStop(SignedIn passenger, PassengerOrderSummaryActivity order, String name, String placeId) {
        // The view with this id serves as the summary's add-stop button.
        View addStop = order.findViewById(R.id.pickupView);
        assertEquals(View.VISIBLE, addStop.getVisibility()); // the route has room for a stop
        Intent route = null;
        for (int i = 0; i < 3 && route == null; i++) { // a tap while the last stop's screen is still closing is not taken
            StandIn.click(addStop);
            route = started();
        }
        assertEquals(PassengerEditWaypointsActivity.class.getName(), route.getComponent().getClassName());
        PassengerEditWaypointsActivity input = Robolectric.buildActivity(PassengerEditWaypointsActivity.class, route).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Typing into the search field makes the app send an autocomplete request for the name.
        SignInByPhoneTest.type(input.findViewById(R.id.activity_edit_waypoints_phone_number), name);
        // The Alexanderplatz answer is reused with its first hint relabelled, so the list's first
        // row is this place.
        AutocompleteResponse hints = OrderFromMainPageTest.alexanderplatz();
        AutocompleteHint hint = (AutocompleteHint) hints.hints.get(0);
        hint.placeId = placeId;
        hint.displayName = name;
        // The answer call returns the request the app sent, whose input must be the typed name.
        assertEquals(name, passenger.app.answer(AutocompleteRequest.class, hints).input);
        RecyclerView list = input.findViewById(R.id.list);
        // The hints reach the list after the answer, so the helper waits up to 40 sleeps for a
        // row.
        for (int i = 0; i < 40 && list.getAdapter().getItemCount() == 0; i++) {
            SignInByPhoneTest.sleep();
        }
        // The list is measured and laid out by hand, since a RecyclerView creates its rows only on
        // layout and getChildAt(0) would otherwise find none.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        StandIn.click(list.getChildAt(0));
        PlaceDetailsResponse details = new PlaceDetailsResponse();
        details.address = new Address2();
        details.address.point = new Point2(52.5225, 13.4024);
        // The details request must carry the tapped hint's place id; the answer gives the place
        // its point.
        assertEquals(placeId, passenger.app.answer(PlaceDetailsRequest.class, details).placeId);
        // The route input closes once it has taken the place, which is when the summary receives
        // it.
        for (int i = 0; i < 40 && !input.isFinishing(); i++) {
            SignInByPhoneTest.sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
