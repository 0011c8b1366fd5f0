package app.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.booking2.TripListPresenter;
import app.messages.*;
import app.payment3.*;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;
import com.lanviren.taxi.passenger.view.PassengerTripsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import trips.TripListView;

import testing.AppTestRunner;
import testing.Passenger;
import testing.SignedIn;

/** The trips history the side menu opens: its request, the server's trips as its rows, the empty view. */
@RunWith(AppTestRunner.class)
public class TripsHistoryTest {
    SignedIn passenger = new SignedIn();
    Passenger app = passenger.app;
    TripListPresenter trips;
    PassengerTripsActivity history;

    TripListView open() {
        PassengerMainActivity page = passenger.main;
        home.OrderScreen main = (home.OrderScreen) page.getConnector().callback;
        Intent opened = SideMenuTest.tap(page, "My orders");
        history = Robolectric.buildActivity(PassengerTripsActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        trips = (TripListPresenter) app.processor.registry.controllers.get(main);
        return (TripListView) trips.model.view;
    }

    /** An order of the passenger's, as the server reports it, to that street. */
    public static UpdateOrderPassengerMessage order(long id, OrderStatus status, String street) {
        UpdateOrderPassengerMessage message = new UpdateOrderPassengerMessage();
        message.order = new Order();
        message.order.orderId = new EntityId(1L, id);
        message.order.orderStatus = status;
        message.order.orderLog = new OrderLog();
        message.order.tariff = new Tariff();
        message.order.orderDetails = new OrderDetails();
        message.order.orderDetails.waypoints = new ArrayList();
        Waypoint to = new Waypoint(WaypointType.ADDRESS_POINT);
        to.address = new Address2(new Point2(52.5, 13.4));
        to.address.formattedAddress = street;
        to.location = new Location2(52.5, 13.4, 1L); // a spot as the server reports one, with its time
        message.order.orderDetails.waypoints.add(to);
        return message;
    }

    /** The history shows the current order (the server reported it assigned) over the server's past trip, each by its row. */
    @Test
    public void showsTheCurrentAndTheServersTrips() {
        app.receive(order(3L, OrderStatus.ASSIGNED, "Market Square 1"));
        TripListView view = open();
        RecentOrdersRequest request = (RecentOrdersRequest) app.sent();
        assertEquals(Long.valueOf(-1L), request.generation);
        assertEquals(true, view.searchToggle.checkedProperty.value);

        PassengerRecentOrdersResponse reply = new PassengerRecentOrdersResponse();
        reply.orders = new ArrayList();
        UpdateOrderPassengerMessage done = order(2L, OrderStatus.FINISHED_PAID, "Station Road 5");
        done.order.tripSummary = new TripSummary();
        done.order.tripSummary.finalCost = new Money(1500L, Currency2.USD);
        reply.orders.add(done);
        app.answer(reply);

        assertEquals(false, view.searchToggle.checkedProperty.value);
        assertEquals(false, view.emptyState.visibleProperty.value);
        assertEquals(2, view.tripList.sections.headerItems.sections.size());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = history.findViewById(R.id.id_04ac);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
        // Under their sections' title rows: the current order, then the past trip with its price; the toolbar's title.
        List<String> pickups = new ArrayList<>();
        TextView price = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView pickup = rows.getChildAt(i).findViewById(R.id.id_0459), title = rows.getChildAt(i).findViewById(R.id.id_04ab);
            if (pickup != null) {
                pickups.add(pickup.getText().toString());
                price = rows.getChildAt(i).findViewById(R.id.id_0457);
            } else {
                pickups.add(title.getText().toString());
            }
        }
        assertEquals(List.of("Current trips", "Market Square 1", "Past trips", "Station Road 5"), pickups);
        assertEquals("15 USD", price.getText().toString());
        assertEquals("My orders", ((androidx.appcompat.widget.Toolbar) history.findViewById(R.id.toolbar)).getTitle().toString());
    }

    /** The server's page of trips to these streets, each trip newer than the next (its generation and time fall). */
    static PassengerRecentOrdersResponse page(long generation, String... streets) {
        PassengerRecentOrdersResponse reply = new PassengerRecentOrdersResponse();
        reply.orders = new ArrayList();
        for (String street : streets) {
            UpdateOrderPassengerMessage trip = order(generation, OrderStatus.FINISHED_PAID, street);
            trip.generation = generation;
            trip.order.orderLog.createdAt = generation--;
            reply.orders.add(trip);
        }
        return reply;
    }

    /** A page longer than the screen: scrolled to its end, the history asks for the trips before its oldest and shows them under it. */
    @Test
    public void scrolledToItsEndShowsTheOlderTrips() {
        open();
        app.sent();
        app.answer(page(100L, "Street 1", "Street 2", "Street 3", "Street 4", "Street 5", "Street 6", "Street 7", "Street 8"));
        RecyclerView rows = history.findViewById(R.id.id_04ac);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 300);
        rows.scrollBy(0, 100000);
        RecentOrdersRequest older = (RecentOrdersRequest) app.sent();
        assertEquals(Long.valueOf(92L), older.generation); // before the oldest shown (93)
        app.answer(page(92L, "Old Street 1"));
        rows.scrollBy(0, 100000);
        TextView last = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.id_0459);
        assertEquals("Old Street 1", last.getText().toString());
    }

    @Test
    public void showsTheEmptyViewWithoutTrips() {
        TripListView view = open();
        app.sent();
        app.answer(new PassengerRecentOrdersResponse());
        assertEquals(true, view.emptyState.visibleProperty.value);
        assertTrue(view.tripList.sections.headerItems.sections.isEmpty());
    }
}
