package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.booking3.OrderPresenter;
import app.map.style.RouteMapPresenter;
import app.maps.marker.RouteTracker;
import app.messages.*;
import app.notify.ViewContext;
import app.payment3.*;
import app.payment3.PaymentMethod;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerPreorderCreatedActivity;
import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity;
import com.lanviren.taxi.passenger.view.PassengerPickupDetailsActivity;
import com.lanviren.taxi.passenger.view.PassengerTripActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.authentication.SignInByPhoneTest;

import testing.AppTestRunner;
import testing.SignedIn;
import testing.StandIn;

/** The confirm page, reached from the launcher: confirming creates the order, which the trip screen follows. */
@RunWith(AppTestRunner.class)
public class ConfirmOrderFromLauncherTest {

    @Test
    public void confirmingSendsThePreparedOrderWhichShowsOnceCreated() {
        AuthSucceededResponse login = SignedIn.login();
        ((BrandConfig) login.config).legacyServiceClasses = true; // the brand lists its classes with their estimated prices
        SignedIn passenger = OrderFromMainPageTest.signedIn(login);
        PassengerOrderSummaryActivity summary = OrderFromMainPageTest.summary(passenger, OrderFromMainPageTest.region());
        PassengerConfirmOrderActivity page = OrderFromMainPageTest.confirmPage(summary);
        assertNotEquals(View.VISIBLE, page.findViewById(R.id.order_note).getVisibility()); // no price estimate yet: no order button
        // the order's ETA (paid by the region's one method, cash) and its preparation
        OrderDetails details = eta(passenger);
        assertEquals(List.of(PaymentMethod.CASH), details.paymentMethodTypes);
        StandIn.click(page.findViewById(R.id.offered_fare)); // pickup details
        Intent pickup = OrderFromMainPageTest.started();
        assertEquals(PassengerPickupDetailsActivity.class.getName(), pickup.getComponent().getClassName());
        PassengerPickupDetailsActivity screen = Robolectric.buildActivity(PassengerPickupDetailsActivity.class, pickup).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        SignInByPhoneTest.type(screen.findViewById(R.id.activity_pickup_details_floor), "Gate 3");
        SignInByPhoneTest.type(screen.findViewById(R.id.activity_pickup_details_entrance), "Blue door");
        StandIn.click(screen.findViewById(R.id.activity_pickup_details_done));
        assertTrue(screen.isFinishing()); // saved
        shadowOf(Looper.getMainLooper()).idle();
        PrepareOrderCustomerResponse prepared = prepared(passenger);
        details = eta(passenger); // the ETA again, with the pickup details
        shadowOf(Looper.getMainLooper()).idle();
        // the summary's class row shows the estimate's price
        RecyclerView classes = summary.findViewById(R.id.list);
        classes.measure(0, 0);
        classes.layout(0, 0, 1000, 2000);
        assertEquals("Standard 12 EUR", ((TextView) classes.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        // the summary's map (behind the confirm page) draws the estimate's route: its line, and the lines joining the
        // pickup marker to its start and its end to the dropoff marker, on the map
        RouteMapPresenter map = ((OrderPresenter) summary.getConnector().callback).summaryView;
        RouteTracker line = (RouteTracker) map.stopsLayer;
        assertEquals(2, line.points.size());
        assertTrue(line.enabled);
        for (Object joining : java.util.Arrays.asList(((ViewContext) map.bounds).start, ((ViewContext) map.bounds).end)) {
            assertNotNull(joining);
            assertEquals(2, ((RouteTracker) joining).points.size());
            assertNotNull(((RouteTracker) joining).callback); // registered on the map
        }

        OrderFromMainPageTest.order(page);
        ConfirmOrderCustomerRequest request = confirmed(passenger, prepared);
        assertEquals(prepared.confirmationId, request.confirmationId);
        assertEquals(VehicleType.ECONOMY, request.secondaryCustomerOrderDetails.vehicleType);
        assertEquals("Gate 3", request.secondaryCustomerOrderDetails.premise); // the typed pickup details
        assertEquals("Blue door", request.secondaryCustomerOrderDetails.notes);
        // the server's order, searching for a driver: the trip screen opens over the main page, searching
        Intent trip = created(passenger, prepared, details);
        assertEquals(PassengerTripActivity.class.getName(), trip.getComponent().getClassName());
        PassengerTripActivity tripScreen = Robolectric.buildActivity(PassengerTripActivity.class, trip).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        int searching = tripScreen.getResources().getIdentifier("trip_search_text", "id", tripScreen.getPackageName());
        assertFalse(((TextView) tripScreen.findViewById(searching)).getText().toString().isEmpty());
        assertFalse(passenger.main.isFinishing()); // the main page stays, its order flow refreshed (its list's rows bound)
    }

    /** From the main page, an instant order to Alexanderplatz, confirmed and created by the server: the screen it opens. */
    public static Intent ordered(SignedIn passenger) {
        PassengerConfirmOrderActivity page = OrderFromMainPageTest.confirmPage(OrderFromMainPageTest.summary(passenger, OrderFromMainPageTest.region()));
        OrderDetails details = eta(passenger);
        PrepareOrderCustomerResponse prepared = prepared(passenger);
        StandIn.click(page.findViewById(R.id.order_note)); // order
        confirmed(passenger, prepared);
        return created(passenger, prepared, details);
    }

    /** The server's ETA for the order (one driver); the order's details it was asked for. */
    static OrderDetails eta(SignedIn passenger) {
        ClientEtaMessage eta = new ClientEtaMessage();
        eta.etaId = new EntityId(5L, 1L);
        eta.driverSessions = new ArrayList<>(List.of(new DriverSession()));
        return passenger.app.answer(ClientEtaRequest.class, eta).orderDetails;
    }

    /** The server's preparation of the order. */
    static PrepareOrderCustomerResponse prepared(SignedIn passenger) {
        PrepareOrderCustomerResponse prepared = preparation();
        passenger.app.answer(PrepareOrderCustomerRequest.class, prepared);
        return prepared;
    }

    /** A preparation of the order, with the region's tariff's price estimate (cash, 12 EUR). */
    static PrepareOrderCustomerResponse preparation() {
        PrepareOrderCustomerResponse prepared = new PrepareOrderCustomerResponse();
        prepared.orderId = new EntityId(5L, 9L);
        prepared.confirmationId = new EntityId(5L, 10L);
        prepared.orderPreparationData = new OrderPreparationData();
        TripEstimation estimation = new TripEstimation();
        estimation.tariffId = OrderFromMainPageTest.TARIFF;
        estimation.cost = new Money();
        estimation.cost.amount = 1200L;
        estimation.cost.currency = Currency2.EUR;
        estimation.costType = FareEstimateType.ESTIMATED;
        estimation.routeIndex = 0;
        estimation.priceMultiplier = 1.0;
        estimation.tags = new ArrayList<>(List.of(PaymentMethod.CASH));
        prepared.orderPreparationData.allTariffsTripEstimations = new ArrayList<>(List.of(estimation));
        RouteMessage route = new RouteMessage(); // the estimate's route, pickup to Alexanderplatz: 4 km, 10 minutes
        route.distance = 4000L;
        route.duration = 600_000L;
        route.route = "_yp_IgdypA{Jgr@"; // its line: the pickup to Alexanderplatz (encoded polyline)
        prepared.orderPreparationData.estimationRoutes = new ArrayList<>(List.of(route));
        return prepared;
    }

    /** The server confirms the prepared order; the request it confirms. */
    static ConfirmOrderCustomerRequest confirmed(SignedIn passenger, PrepareOrderCustomerResponse prepared) {
        ConfirmOrderCustomerResponse reply = new ConfirmOrderCustomerResponse();
        reply.success = true;
        reply.orderId = prepared.orderId;
        return passenger.app.answer(ConfirmOrderCustomerRequest.class, reply);
    }

    /** The server's order with those details, searching for a driver: the screen it opens. */
    static Intent created(SignedIn passenger, PrepareOrderCustomerResponse prepared, OrderDetails details) {
        UpdateOrderPassengerMessage created = new UpdateOrderPassengerMessage();
        created.order = new Order();
        created.order.orderId = prepared.orderId;
        created.order.orderDetails = details;
        created.order.orderStatus = OrderStatus.SEARCH;
        created.order.orderLog = new OrderLog();
        passenger.app.receive(created);
        return OrderFromMainPageTest.started();
    }
}
