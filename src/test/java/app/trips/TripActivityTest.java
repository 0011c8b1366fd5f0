package app.trips;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.checkout.Navigator;
import app.messages.OrderStatus;

import com.lanviren.taxi.passenger.view.PassengerTripActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTestRunner;
import testing.OnTrip;

/** The trip activity the order flow starts for the trip screen, with its side menu. */
@RunWith(AppTestRunner.class)
public class TripActivityTest {

    @Test
    public void tripActivityShowsTheTripScreenWithTheSideMenu() {
        OnTrip trip = new OnTrip();
        trip.order(OrderStatus.SEARCH);
        Navigator screen = trip.screen();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // Created only: on start the trip screen's tips list (trip_tips_list, a ListPresenter) finds
        // none of the picker parts (title, pickers column, cancel) its header, items and footer
        // presenters take (the header, a ReceiverPresenter, also needs a ModelView, which no
        // picker part is), so the screen's views are not bound yet.
        PassengerTripActivity activity = Robolectric.buildActivity(PassengerTripActivity.class, started).create().get();
        assertSame(screen, activity.getConnector().callback);
        DrawerLayout drawer = activity.findViewById(com.lanviren.taxi.passenger.R.id.id_03a6);
        activity.getSideMenu().toggleDrawer();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.getSideMenu().toggleDrawer();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
}
