package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerEditWaypointsActivity;
import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.authentication.SignInByPhoneTest;
import app.messages.*;
import app.payment3.*;
import app.payment3.Address2;
import app.payment3.PaymentMethod;
import app.payment3.AuthSucceededResponse;
import app.payment3.AutocompleteHint;
import app.payment3.AutocompleteRequest;
import app.payment3.AutocompleteResponse;
import app.payment3.Location2;
import app.payment3.PlaceDetailsRequest;
import app.payment3.PlaceDetailsResponse;
import app.payment3.Point2;

import java.util.ArrayList;
import java.util.List;

import routeinput.RideScreenPresenter;

import ui.stops.StopEditorPresenter;

import testing.AppTestRunner;
import testing.SignedIn;
import testing.StandIn;

/** Ordering a ride from the main page, through its views, with the server's answers from the test. */
@RunWith(AppTestRunner.class)
public class OrderFromMainPageTest {

    @Test
    public void typedSearchPicksTheDestination() {
        PassengerOrderSummaryActivity order = summary(signedIn(), region());
        RecyclerView classes = order.findViewById(R.id.list);
        assertEquals("Standard", ((TextView) classes.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        PassengerConfirmOrderActivity page = confirmPage(order);
        assertEquals("Cancel", ((TextView) page.findViewById(R.id.no_of_passengers)).getText().toString()); // the order cancel button's word, as the booking screen sets it
    }

    /** A passenger signed in, last seen in Berlin; the brand's settings that the booking screen reads. */
    public static SignedIn signedIn() {
        return signedIn(SignedIn.login(), 3, false); // a route of pickup, one stop and destination
    }

    /** The same, the brand's confirm page showing the pickup's ETA or not. */
    public static SignedIn signedIn(boolean showEta) {
        return signedIn(SignedIn.login(), 3, showEta);
    }

    /** The same, from this sign-in answer. */
    public static SignedIn signedIn(AuthSucceededResponse login) {
        return signedIn(login, 3, false);
    }

    /** Signed in by that answer where the passenger was last, with routes of up to that many points. */
    public static SignedIn signedIn(AuthSucceededResponse login, int maxWaypoints, boolean showEta) {
        ((PassengerProfileExtra) login.extra).lastLocation = new Location2(52.52, 13.40, 1L); // where the passenger was last
        ((PassengerProfileExtra) login.extra).maxWaypointsCount = maxWaypoints;
        BrandConfig brand = (BrandConfig) login.config; // the brand's required settings, as the server sends them
        brand.confirmBookingShowETA = showEta;
        brand.confirmBookingShowCostEstimation = false;
        SignedIn passenger = new SignedIn(login);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // The main page asks the time zone where the passenger is, and keeps the answer for a pickup there.
        TimeZoneResponse zone = new TimeZoneResponse();
        zone.timeZoneId = "Europe/Berlin";
        Point2 asked = passenger.app.answer(TimeZoneRequest.class, zone).point;
        assertEquals(52.52, asked.latitude, 1e-6);
        assertEquals(13.40, asked.longitude, 1e-6);
        return passenger;
    }

    /**
     * From the main page, "Where to?", Alexanderplatz typed and its hint tapped: the order's summary,
     * listing the service classes of the given region (laid out).
     */
    public static PassengerOrderSummaryActivity summary(SignedIn passenger, RegionInfoResponse region) {
        PassengerEditWaypointsActivity input = routeInput(passenger);
        StopEditorPresenter editor = (StopEditorPresenter) input.getConnector().callback;
        assertTrue(editor.presenter instanceof RideScreenPresenter);
        // The route's footer, set as text before its view attached, shows (the view's value, none given, leaves it).
        assertEquals("Your route", ((TextView) input.findViewById(R.id.navigation_title)).getText().toString());

        SignInByPhoneTest.type(input.findViewById(R.id.activity_edit_waypoints_phone_number), "Alexanderplatz");
        assertEquals("Alexanderplatz", passenger.app.answer(AutocompleteRequest.class, alexanderplatz()).input);

        RecyclerView hints = input.findViewById(R.id.list);
        for (int i = 0; i < 40 && hints.getAdapter().getItemCount() == 0; i++) {
            SignInByPhoneTest.sleep();
        }
        hints.measure(0, 0);
        hints.layout(0, 0, 1000, 2000);
        StandIn.click(hints.getChildAt(0));
        PlaceDetailsResponse details = new PlaceDetailsResponse();
        details.address = new Address2();
        details.address.point = new Point2(52.5219, 13.4132);
        assertEquals("alex-1", passenger.app.answer(PlaceDetailsRequest.class, details).placeId);
        Intent summary = started(); // the editor has closed: the order's summary opens
        assertEquals(PassengerOrderSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(13.4132, editor.stopList.getPoint(1).point.location.longitude, 1e-6);
        assertEquals(13.40, editor.stopList.getPoint(0).point.location.longitude, 1e-6); // the pickup kept: where the passenger was
        PassengerOrderSummaryActivity order = Robolectric.buildActivity(PassengerOrderSummaryActivity.class, summary).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the summary shows the route's destination and a pickup now
        android.view.ViewGroup destination = order.findViewById(R.id.currentSwipeButton);
        assertEquals("Alexanderplatz", ((TextView) destination.getChildAt(0)).getText().toString());
        assertEquals("Now", ((TextView) order.findViewById(R.id.order_complete)).getText().toString());

        // the pickup's region (its time zone is the one the main page asked): the summary lists the region's service classes
        passenger.app.answer(RegionInfoRequest.class, region);
        passenger.app.answer(RegionInfoRequest.class, region); // and the destination's
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView classes = order.findViewById(R.id.list);
        classes.measure(0, 0);
        classes.layout(0, 0, 1000, 2000);
        return order;
    }

    /** The summary's order button: the confirm page. */
    public static PassengerConfirmOrderActivity confirmPage(PassengerOrderSummaryActivity order) {
        Intent next = null;
        for (int i = 0; i < 3 && next == null; i++) { // the button drops a tap within half a second of its last (a double tap): tapped again
            StandIn.click(order.findViewById(R.id.pickupMarkerView));
            next = started();
        }
        PassengerConfirmOrderActivity page = Robolectric.buildActivity(PassengerConfirmOrderActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The confirm page's order button, once shown (the order's price estimate known) and enabled: tapped. */
    public static void order(PassengerConfirmOrderActivity page) {
        android.view.View button = page.findViewById(R.id.order_note);
        for (int i = 0; i < 100 && button.getVisibility() != android.view.View.VISIBLE; i++) {
            SignInByPhoneTest.sleep();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(android.view.View.VISIBLE, button.getVisibility());
        assertTrue(button.isEnabled());
        StandIn.click(button);
    }

    /** From the main page, "Where to?": the route input, once it has moved on to the destination (the pickup's address lookup ended). */
    public static PassengerEditWaypointsActivity routeInput(SignedIn passenger) {
        StandIn.click(passenger.main.findViewById(R.id.buttonScheduled));
        shadowOf(Looper.getMainLooper()).idle();
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PassengerEditWaypointsActivity.class.getName(), route.getComponent().getClassName());
        PassengerEditWaypointsActivity input = Robolectric.buildActivity(PassengerEditWaypointsActivity.class, route).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        StopEditorPresenter editor = (StopEditorPresenter) input.getConnector().callback;
        for (int i = 0; i < 100 && editor.stepFlow.getSelectedIndex() == 0; i++) {
            SignInByPhoneTest.sleep();
        }
        return input;
    }

    /** The next activity started (waits for it: the route's steps run off the main thread). */
    public static Intent started() {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            SignInByPhoneTest.sleep();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /** The search's one hint: Alexanderplatz (place alex-1). */
    public static AutocompleteResponse alexanderplatz() {
        AutocompleteResponse places = new AutocompleteResponse();
        AutocompleteHint square = new AutocompleteHint();
        square.placeId = "alex-1";
        square.displayName = "Alexanderplatz";
        places.hints = new ArrayList(List.of(square));
        return places;
    }

    /** The region's tariff. */
    static final EntityId TARIFF = new EntityId(5L, 3L);

    /** A region whose economy tariff around the pickup takes cash. */
    public static RegionInfoResponse region() {
        Tariff tariff = new Tariff();
        tariff.tariffId = TARIFF;
        tariff.vehicleType = VehicleType.ECONOMY;
        tariff.tariffType = BillingMode.PRECISE;
        tariff.asapBooking = tariff.futureBooking = true; // now and for later
        tariff.name = "Standard";
        tariff.paymentMethodTypes = new ArrayList<>(List.of(PaymentMethod.CASH));
        Circle area = new Circle();
        area.latitude = 52.5;
        area.longitude = 13.4;
        area.radius = 5000f;
        WorkingZone workingZone = new WorkingZone();
        workingZone.obsoleteCircles = new ArrayList<>(List.of(area));
        CompanyServiceInfo company = new CompanyServiceInfo();
        company.workingZones = new ArrayList<>(List.of(workingZone));
        company.tariffs = new ArrayList<>(List.of(tariff));
        RegionInfoResponse region = new RegionInfoResponse();
        region.info = new RegionInfo();
        region.info.destinationAddressMode = RequirementLevel.OPTIONAL;
        region.info.measurement = UnitSystem.METRIC;
        region.companyServiceInfos = new ArrayList<>(List.of(company));
        return region;
    }
}
