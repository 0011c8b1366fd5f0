package app.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.StandIn.tap;
import static testing.StandIn.type;
import static testing.StandIn.until;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanviren.taxi.android.presentation.auth.AuthActivity;
import com.lanviren.taxi.android.presentation.obvabex.ObvaBexActivity;
import com.lanviren.taxi.android.presentation.view.IdentityCodeActivity;
import com.lanviren.taxi.android.presentation.view.UserInfoActivity;
import com.lanviren.taxi.design.customviews.TextField;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;
import com.lanviren.taxi.passenger.view.PassengerProfileActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTestRunner;
import testing.StandIn;

/** The side menu's profile, help, get in touch, documents and referrals, from the launcher over the stand-in backend. */
@RunWith(AppTestRunner.class)
public class ProfileOverStandInTest {
    final StandIn standIn = new StandIn();
    PassengerMainActivity main = standIn.signIn("2025550143", "Anna Schmidt");

    /** Opens the side menu and taps its row of that title. */
    void menu(String title) {
        main.getMenu().open();
        shadowOf(Looper.getMainLooper()).idle();
        for (int list : new int[] {R.id.id_03ac, R.id.id_03a4}) {
            for (View row : SideMenuTest.rows(main, list)) {
                if (title.equals(((TextView) row.findViewById(R.id.id_03a8)).getText().toString())) {
                    tap(row);
                    return;
                }
            }
        }
        throw new AssertionError("no menu row " + title);
    }

    /** The passenger signs in again by phone (the number, the code the stand-in printed), to the main page. */
    PassengerMainActivity signInAgain(String number) {
        AuthActivity phone = standIn.open(AuthActivity.class);
        type(phone.findViewById(R.id.phone_block_number), number);
        phone.findViewById(R.id.id_0081).performClick(); // the terms, agreed to
        tap(phone.findViewById(R.id.id_0084));
        IdentityCodeActivity code = standIn.open(IdentityCodeActivity.class);
        type(code.findViewById(R.id.code_layout), StandIn.printed("the sign-in code for \\+1" + number + " is (\\d+)"));
        return standIn.open(PassengerMainActivity.class);
    }

    /** The profile list's row of that position, tapped. */
    UserInfoActivity personalInformation() {
        menu("My profile");
        return standIn.open(UserInfoActivity.class);
    }

    /**
     * Lets the app's retry delay pass (its next connect attempt is 5 seconds on), the screens that
     * finished meanwhile destroyed as a device destroys them.
     */
    void waitForTheAppToConnectAgain() {
        for (ActivityController<? extends Activity> screen : standIn.opened) {
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        StandIn.settle(1000);
    }

    @Test
    public void signsOutThenSignedInAgainDeletesTheProfile() {
        UserInfoActivity info = personalInformation();
        tap(info.findViewById(R.id.user_info_skip));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to sign out?", ((TextView) ((ViewGroup) confirm.findViewById(R.id.container)).getChildAt(0)).getText().toString());
        tap(ProfileMenuTest.button(confirm.getWindow().getDecorView()));
        standIn.open(AuthActivity.class);
        assertTrue(main.isFinishing());
        waitForTheAppToConnectAgain();
        standIn.launch(); // the next start asks to sign in
        main = signInAgain("2025550143");

        info = personalInformation();
        tap(info.findViewById(R.id.user_info_save));
        ObvaBexActivity deletion = standIn.open(ObvaBexActivity.class);
        assertEquals("OK", ((TextView) deletion.findViewById(R.id.obvaBexPositiveButton)).getText().toString());
        tap(deletion.findViewById(R.id.obvaBexPositiveButton));
        tap(ProfileMenuTest.button(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        standIn.open(AuthActivity.class);
        assertTrue(main.isFinishing());
    }
}
