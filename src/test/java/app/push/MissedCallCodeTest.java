/*
 * Drives sign-in against a scripted server until the code screen opens, then broadcasts an
 * incoming call and checks that the screen sends an authenticate request built from the caller's
 * number. Answers and server.sent() calls must follow the app's own order of requests.
 */
package app.push;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.payment3.AccountVerificationStatus;
import app.payment3.AuthenticateRequest;
import app.payment3.AuthenticationPasswordResponse;
import app.payment3.InitializeResponse;
import app.payment3.PhoneVerificationTypesResponse;
import app.payment3.UpdateStatus;
import app.payment3.VerificationType;

import com.lanviren.taxi.android.presentation.auth.AuthActivity;
import com.lanviren.taxi.android.presentation.view.IdentityCodeActivity;
import com.lanviren.taxi.passenger.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTestRunner;
import testing.Passenger;
import testing.ServerWire;
import testing.SignedIn;
import testing.StandIn;

/**
 * The missed-call code: on the code screen, a call's number reaches the receiver the screen
 * registers, and its digits fill the code, which goes to the server to be checked.
 */
@RunWith(AppTestRunner.class)
public class MissedCallCodeTest {

    /**
     * Returns the first started screen of this class, built up to visible; every intent started
     * before it is consumed, so a later call only sees screens started after this one.
     */
    static <T extends Activity> T open(Class<T> screen) {
        // Idling first runs any screen start posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        do { // the screens started before it (the sign-in status page) are passed by
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!screen.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(screen, next).setup().visible().get();
    }

    @Test
    public void missedCallsNumberFillsTheCode() {
        Passenger app = new Passenger();
        ServerWire server = SignedIn.connect(app.processor.profileController);
        InitializeResponse version = new InitializeResponse();
        version.status = UpdateStatus.LATEST;
        // A latest-version answer lets sign-in go on to the phone screen.
        server.answer(version);
        AuthActivity phone = open(AuthActivity.class);
        StandIn.edit(phone.findViewById(R.id.phone_block_number)).setText("2025550123"); // waits for the text field to lay out its edit text off the main thread
        StandIn.click(phone.findViewById(R.id.id_0081));
        StandIn.click(phone.findViewById(R.id.id_0084));
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the request the taps sent; its answer offers SMS as the only verification way.
        server.sent();
        PhoneVerificationTypesResponse ways = new PhoneVerificationTypesResponse();
        ways.phoneVerificationTypes = new ArrayList<>(List.of(VerificationType.SERVER_SMS));
        server.answer(ways);
        // The next request, answered as a sent code of four digits, opens the code screen.
        server.sent();
        AuthenticationPasswordResponse codeSent = new AuthenticationPasswordResponse();
        codeSent.result = AccountVerificationStatus.SENT;
        codeSent.codeLength = 4;
        server.answer(codeSent);
        open(IdentityCodeActivity.class);

        // The broadcast reaches the receiver the code screen registered; idling runs its handling
        // on the main thread.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("android.intent.action.PHONE_STATE").putExtra("incoming_number", "+4821 555 0000"));
        shadowOf(Looper.getMainLooper()).idle();
        AuthenticateRequest check = (AuthenticateRequest) server.sent();
        // The token must end in 4821; the failure message prints the token.
        assertTrue(check.token, check.token.endsWith("4821"));
    }
}
