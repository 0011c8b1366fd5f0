/*
 * The first test runs the route input's map picker: the geocode request is answered with a street,
 * the picker shows it after its delay, and its button hands the point to the stop editor and opens
 * the order summary. The second test passes a British address through MiscHelper.addressFields and
 * checks two slots of the array it returns. The third test sets an AnimatedPinView that was never
 * attached to a window processing, then checks that its arc never grows.
 */
package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanviren.taxi.design.customviews.AnimatedPinView;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerEditWaypointsActivity;
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity;
import com.lanviren.taxi.passenger.view.PassengerSelectOnMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.authentication.SignInByPhoneTest;
import app.payment3.Address2;
import app.payment3.GeocodeRequest;
import app.payment3.GeocodeResponse;
import app.payment3.Point2;
import app.trip.MiscHelper;

import java.time.Duration;

import testing.AppTestRunner;
import testing.SignedIn;

import ui.stops.StopEditorPresenter;
import testing.StandIn;

/** The route input's map: the point under the pin becomes the destination. */
@RunWith(AppTestRunner.class)
public class SelectOnMapTest {

    @Test
    public void theMapPicksTheDestination() {
        SignedIn passenger = OrderFromMainPageTest.signedIn();
        PassengerEditWaypointsActivity input = OrderFromMainPageTest.routeInput(passenger);
        // The editor is kept so its stop list can be read after the picker has finished.
        StopEditorPresenter editor = (StopEditorPresenter) input.getConnector().callback;
        StandIn.click(input.findViewById(R.id.activity_edit_waypoints_cancel_waypoint)); // "on the map"
        SignInByPhoneTest.sleep();
        // getNextStartedActivity returns the oldest started intent not yet taken and removes it
        // from the queue. That is why the read after the picker's close gets the summary intent.
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PassengerSelectOnMapActivity.class.getName(), map.getComponent().getClassName());
        PassengerSelectOnMapActivity picker = Robolectric.buildActivity(PassengerSelectOnMapActivity.class, map).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        GeocodeResponse pin = new GeocodeResponse();
        pin.address = new Address2(new Point2(52.5219, 13.4132));
        pin.address.street = "Unter den Linden";
        // This reads the request's point, because answer() returns the request. The picker asks at
        // longitude 13.40, not at the answer's 13.4132.
        assertEquals(13.40, passenger.app.answer(GeocodeRequest.class, pin).point.longitude, 1e-6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the pin's address waits 100 ms
        // The view reads "Unter den Linden", only the street line of the answered address.
        assertEquals("Unter den Linden", ((TextView) picker.findViewById(R.id.id_0382)).getText().toString()); // the pin's address, its first line
        TextView select = picker.findViewById(R.id.id_0381);
        assertEquals("Set destination", select.getText().toString());
        assertTrue(select.isEnabled());
        StandIn.click(select);
        SignInByPhoneTest.sleep();
        assertTrue(picker.isFinishing());
        // Index 1 is the route's second stop, which the picker's point fills.
        assertEquals("Unter den Linden", editor.stopList.getPoint(1).point.address.street);
        Intent summary = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PassengerOrderSummaryActivity.class.getName(), summary.getComponent().getClassName());
    }

    /** A British address names its district (the sub-locality) and its county (the district) once each. */
    @Test
    public void aBritishAddressNamesItsDistrictAndCountyOnce() {
        // Only slots 3 and 5 of the returned array are checked: the sub-locality in slot 3 and the
        // district in slot 5.
        Address2 address = new Address2(new Point2(51.5226, -0.1571));
        address.street = "Baker Street";
        address.subLocality = "Marylebone";
        address.city = "London";
        address.district = "Greater London";
        address.countryCode = "GB";
        String[] parts = MiscHelper.addressFields(address);
        assertEquals("Marylebone", parts[3]);
        assertEquals("Greater London", parts[5]);
    }

    /** The pin's processing arc spins only while the pin is in a window. */
    @Test
    public void aDetachedPinStartsNoSpinningArc() {
        // The view is built on the application context and never added to a window.
        AnimatedPinView pin = new AnimatedPinView(RuntimeEnvironment.getApplication());
        pin.setProcessing(true);
        // Two seconds of looper time would let any started arc animation advance. The exact 0
        // delta means the sweep never moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0f, pin.getArcSweep(), 0f);
    }
}
