package app.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.booking2.MenuPresenter;
import app.booking2.ScreenVariant;
import app.booking2.TripListPresenter;
import app.messages.*;
import app.screen3.TripWrapper;
import app.screen3.MenuToggleEvent;

import com.lanviren.taxi.passenger.view.PassengerTripsActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import trips.TripListView;

import testing.AppTestRunner;
import testing.Passenger;

/** The trips history the side menu opens: its request, the server's trips as its rows, the empty view. */
@RunWith(AppTestRunner.class)
public class TripsHistoryTest {
    Passenger app = new Passenger();
    TripListPresenter trips;

    TripListView open() {
        ScreenVariant main = new ScreenVariant(app.screens.viewContext, 0);
        new MenuPresenter(app.screens.viewContext, main).onEvent(new TripWrapper(MenuToggleEvent.SELECT_MENU_ITEM, CardType.MY_ORDERS));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(PassengerTripsActivity.class, opened).setup();
        trips = (TripListPresenter) app.processor.registry.controllers.get(main);
        return (TripListView) trips.model.view;
    }

    @Test
    public void showsTheServersTrips() {
        TripListView view = open();
        RecentOrdersRequest request = (RecentOrdersRequest) app.sent();
        assertEquals(Long.valueOf(-1L), request.generation);
        PassengerRecentOrdersResponse reply = new PassengerRecentOrdersResponse();
        reply.orders = new ArrayList();
        UpdateOrderPassengerMessage done = new UpdateOrderPassengerMessage();
        done.order = new Order();
        done.order.orderId = new app.payment3.EntityId(1L, 2L);
        done.order.orderStatus = OrderStatus.FINISHED_PAID;
        reply.orders.add(done);
        app.answer(reply);
        assertEquals(1, trips.pastTrips.size());
        assertEquals(1, view.tripList.items.size());
    }

    @Test
    public void showsTheEmptyViewWithoutTrips() {
        TripListView view = open();
        app.sent();
        PassengerRecentOrdersResponse reply = new PassengerRecentOrdersResponse();
        app.answer(reply);
        assertEquals(true, view.emptyState.visibleProperty.value);
    }
}
