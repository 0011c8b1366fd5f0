package testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.support.SharedPreferencesStore;

import backend.StandInServer;

import com.lanviren.taxi.android.presentation.auth.AuthActivity;
import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: the stand-in backend on a free port, the app's custom-server setting pointing
 * at it, and the app started from its launcher as a device does. Each activity the app starts is
 * started as the device would, and each screen it shows (the activity and its views' texts) is
 * printed as the app moves on, up to the phone screen.
 */
@RunWith(AppTestRunner.class)
public class StartTest {
    @Test
    public void launchOverTheStandInReachesThePhoneScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new SharedPreferencesStore(app).putString("key_custom_server_urls", "http://127.0.0.1:" + StandInServer.start(0));
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, PassengerLauncherActivity.class);
        Activity shown = null;
        String last = null;
        for (int tick = 0; tick < 600 && !(shown instanceof AuthActivity); tick++) {
            if (next != null) {
                shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            String screen = shown.getClass().getSimpleName() + ":" + texts(shown.getWindow().getDecorView());
            if (!screen.equals(last)) {
                System.out.println(last = screen);
            }
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(AuthActivity.class, shown.getClass());
    }

    /** A new passenger signs in over the stand-in: the main page opens once the stand-in says the session is ready. */
    @Test
    public void newPassengerSignsInOverTheStandInToTheMainPage() {
        assertEquals(PassengerMainActivity.class, new StandIn().signIn("2025550143", "Anna Schmidt").getClass());
    }

    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            TextView field = (TextView) view;
            CharSequence text = field.getText().length() > 0 ? field.getText() : field.getHint();
            return text != null && text.length() > 0 ? " [" + text + "]" : "";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
