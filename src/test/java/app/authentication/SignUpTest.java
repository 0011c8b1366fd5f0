package app.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import app.actions.SignupAction;
import app.actions.SignupActionType;
import app.login.verification.SignupPresenter;
import app.passenger.creditcard.PassengerAddCreditCardController;
import com.lanviren.taxi.android.presentation.auth.AuthActivity;
import app.payment3.AuthenticateRequest;
import app.messaging.queue.SendException;
import app.payment3.AccountVerificationStatus;
import app.payment3.AuthenticationPasswordRequest;
import app.payment3.AuthenticationPasswordResponse;
import app.payment3.DeliveryChannel;
import app.payment3.PhoneVerificationTypesRequest;
import app.payment3.PhoneVerificationTypesResponse;
import app.payment3.VerificationType;
import app.payment3.AuthenticateResponse;
import app.payment3.AuthenticateResultCode;
import app.payment3.EntityId;
import app.payment3.LoginRequest;
import app.screen.ScreenFeature;
import app.session3.LocationProcessor;

import auth.AuthModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import testing.AppTestRunner;
import testing.Passenger;
import testing.ServerWire;

/**
 * Signing up on the sign-up screen the started app's auth step opens: what the screen lets the
 * passenger send, the sign-in code it requests for a typed number (by the ways the server offers,
 * falling back from one to the next), the account it sends for the session, and what it does with
 * the server's answer.
 */
@RunWith(AppTestRunner.class)
public class SignUpTest {
    static final EntityId PERMIT = new EntityId(7L, 11L);
    ConnectionSession session;
    ServerWire server;
    SignupPresenter signUp;
    AuthModel screen;

    @Before
    public void openSignUp() {
        Passenger app = new Passenger();
        LocationProcessor processor = app.processor;
        session = processor.profileController;
        server = SignInByPhoneTest.versionChecked(app);
        SignInByPhoneTest.open(AuthActivity.class);
        signUp = (SignupPresenter) ((PassengerAddCreditCardController) processor.sessionController).locationStep.parentHost;
        screen = (AuthModel) ((ScreenFeature) signUp.model).state;
    }

    void act(SignupActionType type, Object data) {
        signUp.onStateEvent(new SignupAction(type, data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The account the code step hands the screen once the passenger's number is confirmed. */
    AuthenticateRequest signUpWith(String phone) {
        session.connected = true;
        signUp.updateField("phone", phone);
        return (AuthenticateRequest) server.sent();
    }

    void answer(AuthenticateResultCode result) {
        AuthenticateResponse reply = new AuthenticateResponse();
        reply.result = result;
        reply.authPermitId = result == AuthenticateResultCode.OK ? PERMIT : null;
        server.answer(reply);
    }

    @Test
    public void refusedAccountShowsAnErrorAndSignsNothingIn() {
        signUpWith("+4915112345678");
        answer(AuthenticateResultCode.ACCESS_DENIED);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(session.userToken);
        assertFalse(signUp.progressShowing);
        assertNotNull(screen.dialog.pendingRequest.value);
    }

    /** A button the passenger presses while a request is out (no idling: the looper holds the app's reconnect, which drops it). */
    void press(SignupActionType type) {
        signUp.onStateEvent(new SignupAction(type, null));
    }

    /** The passenger types a number and asks for the code: the app asks the server how it may send it. */
    PhoneVerificationTypesRequest requestCode(VerificationType... offered) {
        session.connected = true;
        act(SignupActionType.NATIONAL_NUMBER_CHANGED, "15112345678");
        press(SignupActionType.REQUEST_CODE);
        PhoneVerificationTypesRequest lookup = (PhoneVerificationTypesRequest) server.sent();
        PhoneVerificationTypesResponse ways = new PhoneVerificationTypesResponse();
        ways.phoneVerificationTypes = new ArrayList<>(List.of(offered));
        server.answer(ways);
        return lookup;
    }

    @Test
    public void failedWayFallsBackToTheNextAndAMissedCallWaitsForTheWarning() {
        requestCode(VerificationType.SERVER_SMS, VerificationType.SERVER_MISSED_CALL);
        server.sent();
        session.resetQueue(SendException.DISCONNECTED); // the SMS request fails
        assertNull(server.sent());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        press(SignupActionType.CALL_WARNING_ACCEPTED);
        assertEquals(DeliveryChannel.SERVER_MISSED_CALL, ((AuthenticationPasswordRequest) server.sent()).deliveryChannel);
    }
}
