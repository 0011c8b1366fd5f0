/*
 * Tests the side menu's profile screens against a SignedIn passenger whose app and server channels
 * record what the screens send. Before each test, the login carries one document and an account
 * update supplies a name, a phone number and an e-mail address. The profile list is then built
 * from the intent that the menu's "My profile" row starts, and its rows are kept. Tests open row 0
 * through open, press buttons with tap, which first waits out the screen's tap throttle, and read
 * the outgoing messages from passenger.app or passenger.server. button finds a dialog's confirming
 * button by walking its views.
 */
package app.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.StandIn.type;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.payment3.AccountInfo;
import app.payment3.AuthSucceededResponse;
import app.payment3.AuthenticationPasswordRequest;
import app.payment3.DeleteProfileRequest;
import app.payment3.InitializeResponse;
import app.payment3.LogoutRequest;
import app.payment3.PhoneVerificationTypesRequest;
import app.payment3.ProfileDocument;
import app.payment3.UpdateAccountMessage;
import app.payment3.UpdateAccountRequest;
import app.payment3.UpdateStatus;
import app.proto3.Message2;

import com.lanviren.taxi.android.presentation.auth.AuthActivity;
import com.lanviren.taxi.android.presentation.obvabex.ObvaBexActivity;
import com.lanviren.taxi.android.presentation.view.UserInfoActivity;
import com.lanviren.taxi.design.customviews.TextField;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTestRunner;
import testing.ServerWire;
import testing.SignedIn;
import testing.StandIn;

/** The side menu's profile row: the passenger's own details, as the menu opens them, and sign-out. */
@RunWith(AppTestRunner.class)
public class ProfileMenuTest {
    /**
     * Built anew by openProfile for each test; its app records and answers messages, and main is
     * the screen the side menu opens from.
     */
    SignedIn passenger;
    /**
     * The profile list's rows in order; row 0 opens the personal information screen.
     */
    List<View> rows;

    @Before
    public void openProfile() {
        AuthSucceededResponse login = SignedIn.login();
        ProfileDocument licence = new ProfileDocument();
        licence.code = "licence";
        licence.name = "Driving licence";
        // The login carries this single document, set before SignedIn is built from the login.
        login.documents = new ArrayList<>(List.of(licence));
        passenger = new SignedIn(login);
        UpdateAccountMessage update = new UpdateAccountMessage();
        update.account = new AccountInfo();
        update.account.fullName = "Anna";
        update.account.phone = "+4915112345678";
        update.account.email = "anna@taxi.example";
        // Received before the profile opens, so the fields later show this account's values.
        passenger.app.receive(update);
        Intent opened = SideMenuTest.tap(passenger.main, "My profile");
        Activity list = Robolectric.buildActivity(PassengerProfileActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        rows = SideMenuTest.rows(list, R.id.id_0323);
    }

    /** Taps the profile list's row and builds the screen it opens. */
    <T extends Activity> T open(int row, Class<T> screen) {
        StandIn.click(rows.get(row));
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the intent the click started off the application's queue, so each call consumes
        // one started screen.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        T activity = Robolectric.buildActivity(screen, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Taps a button once the half second in which the screen counts taps once has passed (waiting a
     * whole second: the throttle reopens on Rx's computation thread, which a loaded run delays).
     */
    static void tap(View button) {
        // Fifty rounds of a 20 ms sleep, about one second of real time, with the main looper idled
        // each round so throttled work posted back to it can run.
        for (int i = 0; i < 50; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted wait becomes a test failure.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        StandIn.click(button);
    }

    /**
     * Opens the personal information row: the field shows the account's value; a refused value is
     * marked and not sent, a new one is; gives what was sent.
     */
    Message2 edit(int field, String shown, String refused, String value) {
        // Checks the field against the account's value, types the refused value and presses back,
        // expecting an error and nothing sent. It then types the new value, presses back and
        // returns the message sent. Callers cast that message to the type they expect, so a
        // different message fails with ClassCastException.
        UserInfoActivity profile = open(0, UserInfoActivity.class);
        TextField text = profile.findViewById(field);
        assertEquals(shown, ProfileOverStandInTest.shown(text)); // once the field has inflated its input, off the main thread
        type(text, refused);
        tap(profile.findViewById(R.id.navigation_back));
        assertNotNull(text.getErrorText());
        // Nothing may have gone out for the refused value.
        assertNull(passenger.app.first());
        type(text, value);
        tap(profile.findViewById(R.id.navigation_back));
        return passenger.app.sent();
    }

    @Test
    public void showsTheNameAndSavesANewOneNotABlankOne() {
        // A name of a single space is refused as blank; the new full name goes out as an
        // UpdateAccountRequest.
        assertEquals("Anna Schmidt", ((UpdateAccountRequest) edit(R.id.user_info_name, "Anna", " ", "Anna Schmidt")).fullName);
    }

    @Test
    public void anEmptyEmailIsRefusedANewOneVerified() {
        // A changed e-mail goes out as an AuthenticationPasswordRequest carrying the new address
        // as its identity, not as an account update.
        assertEquals("anna@example.org", ((AuthenticationPasswordRequest) edit(R.id.user_info_email, "anna@taxi.example", "", "anna@example.org")).identity);
    }

    @Test
    public void signOutReturnsToThePhoneScreen() {
        UserInfoActivity profile = open(0, UserInfoActivity.class);
        // On this screen the skip-id button starts sign-out, as the dialog's title and message
        // confirm.
        tap(profile.findViewById(R.id.user_info_skip));
        Dialog confirm = ShadowDialog.getLatestDialog(); // the action dialog: its title and its message
        assertEquals("Sign out", ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        assertEquals("Do you want to sign out?", ((TextView) ((ViewGroup) confirm.findViewById(R.id.container)).getChildAt(0)).getText().toString());
        // button returns the dialog's first Button in view order, which confirms.
        tap(button(confirm.getWindow().getDecorView()));
        // The logout request travels on the server channel, not the app's.
        assertTrue(passenger.server.sent() instanceof LogoutRequest);
        // After the empty answer, both the profile screen and the main screen finish and the phone
        // sign-in screen is started.
        passenger.server.answer(null); // the server's empty answer
        assertTrue(profile.isFinishing());
        assertTrue(passenger.main.isFinishing());
        Intent phone = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), phone.getComponent().getClassName());

        // The sign-out ended the connection: the app connects again, the server checks the version,
        // and the phone screen asks for a number's code.
        AuthActivity signIn = Robolectric.buildActivity(AuthActivity.class, phone).setup().visible().get();
        // A new wire on the profile controller; from here on, requests are read from this
        // connection, not the ended one.
        ServerWire wire = SignedIn.connect(passenger.app.processor.profileController);
        InitializeResponse version = new InitializeResponse();
        version.status = UpdateStatus.LATEST;
        // A version status of LATEST lets the phone screen go on to sign-in.
        wire.answer(version);
        type(signIn.findViewById(R.id.phone_block_number), "15112345678");
        StandIn.click(signIn.findViewById(R.id.id_0081)); // the terms agreed to
        shadowOf(Looper.getMainLooper()).idle();
        // The next button after the agreed terms sends a PhoneVerificationTypesRequest for the
        // typed number.
        StandIn.click(signIn.findViewById(R.id.id_0084));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wire.sent() instanceof PhoneVerificationTypesRequest);
    }

    @Test
    public void deletingTheAccountIsConfirmedTwiceThenSent() {
        UserInfoActivity profile = open(0, UserInfoActivity.class);
        // The save-id button opens the deletion confirmation screen rather than saving.
        tap(profile.findViewById(R.id.user_info_save));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ObvaBexActivity deletion = Robolectric.buildActivity(ObvaBexActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView confirm = deletion.findViewById(R.id.obvaBexPositiveButton);
        assertEquals("OK", confirm.getText().toString());
        assertEquals("Cancel", ((TextView) deletion.findViewById(R.id.obvaBexNegativeButton)).getText().toString());
        tap(confirm);
        assertTrue(deletion.isFinishing());
        assertNull(passenger.app.first()); // not before the profile's own confirmation
        // The profile's own dialog is the second confirmation; only its button sends the
        // DeleteProfileRequest.
        tap(button(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertTrue(passenger.app.sent() instanceof DeleteProfileRequest);
    }

    /** The dialog's first button (its primary action). */
    static Button button(View view) {
        // The search is depth-first: a Button is returned at once, a group's children are tried in
        // order, and null comes back if none is found.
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
