package app.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.booking2.TripListPresenter;
import app.messages.*;
import app.payment3.*;
import app.state.ItemSnapshot;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;
import com.lanviren.taxi.passenger.view.PassengerTripsActivity;

import java.util.ArrayList;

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

    @Test
    public void showsTheServersTrips() {
        TripListView view = open();
        RecentOrdersRequest request = (RecentOrdersRequest) app.sent();
        assertEquals(Long.valueOf(-1L), request.generation);
        assertEquals(true, view.searchToggle.checkedProperty.value);

        PassengerRecentOrdersResponse reply = new PassengerRecentOrdersResponse();
        reply.orders = new ArrayList();
        UpdateOrderPassengerMessage done = new UpdateOrderPassengerMessage();
        done.order = new Order();
        done.order.orderId = new EntityId(1L, 2L);
        done.order.orderStatus = OrderStatus.FINISHED_PAID;
        done.order.orderLog = new OrderLog();
        done.order.tariff = new Tariff();
        done.order.orderDetails = new OrderDetails();
        done.order.orderDetails.waypoints = new ArrayList();
        Waypoint to = new Waypoint();
        to.displayName = "Station Road 5";
        to.address = new Address2(new Point2(52.5, 13.4));
        to.location = new Location2();
        done.order.orderDetails.waypoints.add(to);
        done.order.tripSummary = new TripSummary();
        done.order.tripSummary.finalCost = new Money(1500L, Currency2.USD);
        reply.orders.add(done);
        app.answer(reply);

        assertEquals(false, view.searchToggle.checkedProperty.value);
        assertEquals(false, view.emptyState.visibleProperty.value);
        ItemSnapshot past = (ItemSnapshot) view.tripList.sections.headerItems.sections.get(0);
        assertEquals(1, past.items.size());
        shadowOf(Looper.getMainLooper()).idle();
        TextView pickup = history.findViewById(R.id.id_0459);
        assertEquals("Station Road 5", pickup.getText().toString());
        assertEquals("15 USD", ((TextView) history.findViewById(R.id.id_0457)).getText().toString());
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
