package app.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.StandIn.printed;
import static testing.StandIn.tap;
import static testing.StandIn.type;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.support.SharedPreferencesStore;

import backend.StandInServer;

import com.lanviren.taxi.android.presentation.auth.AuthActivity;
import com.lanviren.taxi.android.presentation.creditcards.AddCreditCardActivity;
import com.lanviren.taxi.android.presentation.view.IdentityCodeActivity;
import com.lanviren.taxi.android.presentation.view.RegionPickerActivity;
import com.lanviren.taxi.android.presentation.view.SignInStatusActivity;
import com.lanviren.taxi.android.presentation.view.UserInfoActivity;
import com.lanviren.taxi.design.customviews.TextField;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTestRunner;
import testing.StandIn;

/**
 * A new passenger's sign-in from the README's start, over the stand-in backend, by the screens'
 * views: the country, an empty number, the number, a wrong code, the new one asked for once the
 * code screen's countdown has run, the name and an e-mail with its own printed code, the card step
 * skipped, the main page; then the next start on the stored sign-in. And the app started before the
 * stand-in is up: its status page's reconnect.
 */
@RunWith(AppTestRunner.class)
public class SignInOverStandInTest {

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void newPassengerSignsInWithAnEmailAndTheNextStartGoesToTheMainPage() {
        StandIn standIn = new StandIn();
        AuthActivity phone = standIn.open(AuthActivity.class);
        TextField number = phone.findViewById(R.id.phone_block_number);
        // The screen's words: the number's hint, the terms' label and button, the code's button, the company's link.
        assertEquals(phone.getString(R.string.contact_phone_number_hint), number.getHint());
        for (int word : new int[] {R.id.id_0082, R.id.id_0083, R.id.id_0084, R.id.id_0085}) {
            assertFalse(text(phone, word).isEmpty());
        }
        // The country, picked from the region list.
        tap(phone.findViewById(R.id.phone_block_country));
        RegionPickerActivity picker = standIn.open(RegionPickerActivity.class);
        type(picker.findViewById(R.id.region_search), "Germ");
        StandIn.click(SignInByPhoneTest.row(picker.findViewById(R.id.region_list), "Germany"));
        StandIn.settle(100);
        assertTrue(picker.isFinishing());
        standIn.opened.get(standIn.opened.size() - 1).pause().stop().destroy(); // the finished picker closes
        assertEquals("+49", text(phone, R.id.phone_block_country));
        // An empty number: the phone field's own error.
        StandIn.click(phone.findViewById(R.id.id_0081)); // the terms, agreed to
        tap(phone.findViewById(R.id.id_0084));
        assertEquals(phone.getString(R.string.contact_phone_invalid_message), number.getErrorText());
        // The number, a wrong code (its error), the printed one.
        type(number, "15112345678");
        tap(phone.findViewById(R.id.id_0084));
        // The code screen's back arrow closes it back to the phone screen, where the code is asked for again.
        IdentityCodeActivity closed = standIn.open(IdentityCodeActivity.class);
        assertTrue("the code screen's arrow", ((android.widget.ImageView) closed.findViewById(R.id.navigation_route)).getDrawable() != null);
        tap(closed.findViewById(R.id.navigation_route));
        assertTrue(closed.isFinishing());
        tap(phone.findViewById(R.id.id_0084));
        IdentityCodeActivity code = standIn.open(IdentityCodeActivity.class);
        String printedCode = printed("the sign-in code for \\+4915112345678 is (\\d+)");
        type(code.findViewById(R.id.code_layout), printedCode.equals("0000") ? "1111" : "0000");
        StandIn.until("the wrong code's error", () -> text(code, R.id.code_description).equals(code.getString(R.string.contact_wrong_code_error)));
        // No code come: once the minute the stand-in spaces its codes by has run, a new one asked for, that signs in.
        type(code.findViewById(R.id.code_layout), StandIn.resend(code, "the sign-in code for \\+4915112345678 is (\\d+)"));
        // A name (the sign-up step hides the e-mail: it is the profile's), the card step skipped: the main page.
        UserInfoActivity info = standIn.open(UserInfoActivity.class);
        // Its navigation bar's title and save button (the older form's close is not shown).
        assertEquals("Personal data", text(info, R.id.navigation_title));
        assertEquals("Save", text(info, R.id.navigation_back));
        assertFalse(info.findViewById(R.id.closeButton).isShown());
        assertTrue("the photo's placeholder, beside 'Add photo'", ((android.widget.ImageView) info.findViewById(R.id.image)).getDrawable() != null);
        assertEquals(info.getString(R.string.contact_logout_button), text(info, R.id.user_info_skip)); // its one button: sign out
        assertFalse(info.findViewById(R.id.user_info_email).isShown());
        type(info.findViewById(R.id.user_info_name), "Anna Schmidt");
        tap(info.findViewById(R.id.navigation_back));
        tap(opened(standIn, AddCreditCardActivity.class).findViewById(R.id.navigation_back));
        standIn.open(PassengerMainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // what the screens posted for later runs
        // The next start, on the stored sign-in: straight to the main page.
        int before = standIn.opened.size();
        standIn.launch();
        standIn.open(PassengerMainActivity.class);
        assertEquals(before + 2, standIn.opened.size()); // the launcher and the main page, no sign-in screen
    }

    /** The app started before the stand-in is up: its status page's reconnect, tapped once it is up, reaches the phone screen. */
    @Test
    public void statusPageReconnectsOnceTheStandInIsUp() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Application app = RuntimeEnvironment.getApplication();
        new SharedPreferencesStore(app).putString("key_custom_server_urls", "http://127.0.0.1:" + port);
        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, PassengerLauncherActivity.class);
        Robolectric.buildActivity(PassengerLauncherActivity.class, start).setup().visible();
        SignInStatusActivity page = open(SignInStatusActivity.class);
        TextView reconnect = page.findViewById(R.id.id_03b3);
        assertEquals("Reconnect now", reconnect.getText().toString());
        // No exit, which this state doesn't act on (the older page's buttons not shown either).
        assertFalse(page.findViewById(R.id.id_03b4).isShown() || page.findViewById(R.id.signInButton).isShown() || page.findViewById(R.id.wrongNumberButton).isShown());
        StandInServer.start(port);
        tap(reconnect); // before the next retry: the looper's clock stands still here
        open(AuthActivity.class);
    }

    /** The screen of that type the app started (the card step may start before the e-mail's code screen), opened if not yet. */
    static <T extends Activity> T opened(StandIn standIn, Class<T> screen) {
        for (int i = standIn.opened.size() - 1; i >= 0; i--) {
            if (screen.isInstance(standIn.opened.get(i).get())) {
                return screen.cast(standIn.opened.get(i).get());
            }
        }
        return standIn.open(screen);
    }

    /** Opens the activities the app starts, each in turn, until one of that type. */
    static <T extends Activity> T open(Class<T> screen) {
        Activity[] found = {null};
        StandIn.until("the app to start " + screen.getSimpleName(), () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                try {
                    Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
                    found[0] = screen.isInstance(opened) ? opened : null;
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            return found[0] != null;
        });
        return screen.cast(found[0]);
    }
}
