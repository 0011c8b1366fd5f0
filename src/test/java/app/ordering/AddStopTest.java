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
import com.lanviren.taxi.passenger.view.PassengerEditWaypointsActivity;
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testing.AppTestRunner;
import testing.SignedIn;

/** The summary's add-stop button: a place found by search ends the route, the destination before it becomes its stop. */
@RunWith(AppTestRunner.class)
public class AddStopTest {

    @Test
    public void aSearchedStopJoinsTheRoute() {
        SignedIn passenger = OrderFromMainPageTest.signedIn();
        PassengerOrderSummaryActivity order = OrderFromMainPageTest.summary(passenger, OrderFromMainPageTest.region());
        View addStop = order.findViewById(R.id.pickupView);
        assertEquals(View.VISIBLE, addStop.getVisibility()); // the route has room for a stop
        addStop.performClick();
        Intent route = started();
        assertEquals(PassengerEditWaypointsActivity.class.getName(), route.getComponent().getClassName());
        PassengerEditWaypointsActivity input = Robolectric.buildActivity(PassengerEditWaypointsActivity.class, route).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        SignInByPhoneTest.type(input.findViewById(R.id.activity_edit_waypoints_phone_number), "Hackescher Markt");
        AutocompleteResponse hints = OrderFromMainPageTest.alexanderplatz();
        AutocompleteHint hint = (AutocompleteHint) hints.hints.get(0);
        hint.placeId = "hm-1";
        hint.displayName = "Hackescher Markt";
        assertEquals("Hackescher Markt", passenger.app.answer(AutocompleteRequest.class, hints).input);
        RecyclerView list = input.findViewById(R.id.list);
        for (int i = 0; i < 40 && list.getAdapter().getItemCount() == 0; i++) {
            SignInByPhoneTest.sleep();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        PlaceDetailsResponse details = new PlaceDetailsResponse();
        details.address = new Address2();
        details.address.point = new Point2(52.5225, 13.4024);
        assertEquals("hm-1", passenger.app.answer(PlaceDetailsRequest.class, details).placeId);
        for (int i = 0; i < 40 && !input.isFinishing(); i++) {
            SignInByPhoneTest.sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup stops = order.findViewById(R.id.activity_order_summary_stops); // the summary's stop row
        assertEquals(View.VISIBLE, stops.getVisibility());
        assertEquals("Alexanderplatz", ((TextView) stops.getChildAt(0)).getText().toString());
        assertEquals("Hackescher Markt", ((TextView) ((ViewGroup) order.findViewById(R.id.currentSwipeButton)).getChildAt(0)).getText().toString());
    }
}
