package app.booking2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.authentication.SignInByPhoneTest;
import app.payment3.AccountInfo;
import app.payment3.AuthSucceededResponse;
import app.sidemenu.SideMenuTest;

import com.lanviren.taxi.android.presentation.view.UserInfoActivity;
import com.lanviren.taxi.design.customviews.TextField;
import com.lanviren.taxi.passenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testing.AppTestRunner;
import testing.SignedIn;

/**
 * The profile's personal information as the side menu opens it: it shows the account that the
 * sign-in answer carried, its phone split into the country's code and the national number.
 */
@RunWith(AppTestRunner.class)
public class ProfileScreenTest {
    @Test
    public void showsTheSignedInAccount() {
        AuthSucceededResponse login = SignedIn.login();
        login.account = new AccountInfo();
        login.account.fullName = "Ann Lee";
        login.account.phone = "+4915112345678";
        SignedIn passenger = new SignedIn(login);
        // With no documents the profile row opens the personal information itself.
        Intent opened = SideMenuTest.tap(passenger.main, "My profile");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextField name = profile.findViewById(R.id.user_info_name);
        for (int i = 0; i < 100 && name.getText() == null; i++) {
            SignInByPhoneTest.sleep(); // the account's values may reach the screen after it starts
        }
        assertEquals("Ann Lee", name.getText());
        View phone = profile.findViewById(R.id.user_info_name_group); // the phone's block: country code and number
        assertEquals("+49", ((TextView) phone.findViewById(R.id.phone_block_country)).getText().toString());
        assertEquals("15112345678", ((TextField) phone.findViewById(R.id.phone_block_number)).getText());
    }
}
