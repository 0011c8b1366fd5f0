package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerEditWaypointsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import routeinput.RideScreenPresenter;

import testing.AppTestRunner;
import testing.SignedIn;

/** Ordering a ride from the main page, through its views, with the server's answers from the test. */
@RunWith(AppTestRunner.class)
public class OrderFromMainPageTest {

    @Test
    public void whereToOpensTheRouteInput() {
        SignedIn passenger = new SignedIn();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        passenger.main.findViewById(R.id.buttonScheduled).performClick(); // "Where to?"
        shadowOf(Looper.getMainLooper()).idle();
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PassengerEditWaypointsActivity.class.getName(), route.getComponent().getClassName());
        PassengerEditWaypointsActivity input = Robolectric.buildActivity(PassengerEditWaypointsActivity.class, route).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((app.order.flow.OrderScreen) input.getConnector().callback).presenter instanceof RideScreenPresenter);
    }
}
