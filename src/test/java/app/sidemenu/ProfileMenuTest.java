package app.sidemenu;

import static app.authentication.SignInByPhoneTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.payment3.AccountInfo;
import app.payment3.AuthenticationPasswordRequest;
import app.payment3.LogoutRequest;
import app.payment3.UpdateAccountMessage;
import app.payment3.UpdateAccountRequest;

import com.lanviren.taxi.android.presentation.auth.AuthActivity;
import com.lanviren.taxi.android.presentation.view.UserInfoActivity;
import com.lanviren.taxi.design.customviews.TextField;
import com.lanviren.taxi.passenger.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTestRunner;
import testing.SignedIn;

/** The side menu's profile row: the passenger's own details, as the menu opens them, and sign-out. */
@RunWith(AppTestRunner.class)
public class ProfileMenuTest {
    SignedIn passenger;
    UserInfoActivity profile;

    @Before
    public void openProfile() {
        passenger = new SignedIn();
        UpdateAccountMessage update = new UpdateAccountMessage();
        update.account = new AccountInfo();
        update.account.fullName = "Anna";
        update.account.phone = "+4915112345678";
        update.account.email = "anna@taxi.example";
        passenger.app.receive(update);
        Intent opened = SideMenuTest.tap(passenger.main, "My profile");
        profile = Robolectric.buildActivity(UserInfoActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button once the half second has passed in which the screen counts taps once. */
    static void tap(View button) {
        for (int i = 0; i < 30; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheNameAndSavesANewOneNotABlankOne() {
        TextField name = profile.findViewById(R.id.user_info_name);
        assertEquals("Anna", name.getText());
        type(name, " ");
        tap(profile.findViewById(R.id.navigation_back));
        assertNotNull(name.getErrorText());
        assertNull(passenger.app.first());
        type(name, "Anna Schmidt");
        tap(profile.findViewById(R.id.navigation_back));
        assertEquals("Anna Schmidt", ((UpdateAccountRequest) passenger.app.sent()).fullName);
    }

    @Test
    public void anEmptyEmailIsRefusedANewOneVerified() {
        TextField email = profile.findViewById(R.id.user_info_email);
        assertEquals("anna@taxi.example", email.getText());
        type(email, "");
        tap(profile.findViewById(R.id.navigation_back));
        assertNotNull(email.getErrorText());
        assertNull(passenger.app.first());
        type(email, "anna@example.org");
        tap(profile.findViewById(R.id.navigation_back));
        assertEquals("anna@example.org", ((AuthenticationPasswordRequest) passenger.app.sent()).identity);
    }

    @Test
    public void signOutReturnsToThePhoneScreen() {
        tap(profile.findViewById(R.id.user_info_skip));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(button(confirm.getWindow().getDecorView()));
        assertTrue(passenger.server.sent() instanceof LogoutRequest);
        passenger.server.answer(null); // the server's empty answer
        assertTrue(profile.isFinishing());
        assertTrue(passenger.main.isFinishing());
        Intent phone = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), phone.getComponent().getClassName());
    }

    /** The dialog's first button (its primary action). */
    static Button button(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
