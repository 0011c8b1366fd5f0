package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.taxi.form.FormStateHolder;

import com.lanviren.taxi.android.view.WheelPicker;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerPickupTimeActivity;

import home.OrderScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.authentication.SignInByPhoneTest;
import app.booking2.PreorderScreen;

import java.time.Duration;

import testing.AppTestRunner;
import testing.SignedIn;
import testing.StandIn;

/** A time for a preorder, picked on the pickup time screen that the main page's time button opens. */
@RunWith(AppTestRunner.class)
public class PickupTimeTest {

    @Test
    public void thePickedTimeIsThePreorders() {
        SignedIn passenger = new SignedIn();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        StandIn.click(passenger.main.findViewById(R.id.numberUnread));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PassengerPickupTimeActivity.class.getName(), intent.getComponent().getClassName());
        PassengerPickupTimeActivity screen = Robolectric.buildActivity(PassengerPickupTimeActivity.class, intent).setup().visible().get();
        SignInByPhoneTest.sleep();
        WheelPicker days = screen.findViewById(R.id.days);
        days.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)); // the next day
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = screen.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        assertEquals(1, days.getValue()); // a frame drawn: the wheel has moved and told its pick
        PreorderScreen picking = (PreorderScreen) screen.getConnector().callback; // the pick reaches the screen after the picker's delay (on Rx's computation thread)
        StandIn.until("the pick taken", () -> picking.selectedTime - System.currentTimeMillis() > Duration.ofHours(24).toMillis());
        StandIn.click(screen.findViewById(R.id.activity_pickup_time_options)); // book
        SignInByPhoneTest.sleep();
        OrderScreen page = (OrderScreen) passenger.main.getConnector().callback;
        // The main page's order carries the picked time: tomorrow, at the time first offered (a quarter of an hour ahead).
        long ahead = (Long) ((FormStateHolder) page.orderStreamController.scheduledTime).value - System.currentTimeMillis();
        assertTrue(ahead > Duration.ofHours(24).toMillis() && ahead < Duration.ofHours(25).toMillis());
    }
}
