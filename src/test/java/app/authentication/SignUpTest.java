package app.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.actions.SignupAction;
import app.actions.SignupActionType;
import app.login.verification.SignupPresenter;
import app.passenger.creditcard.PassengerAddCreditCardController;
import app.payment3.AuthenticateRequest;
import app.payment3.AuthenticateResponse;
import app.payment3.AuthenticateResultCode;
import app.payment3.EntityId;
import app.payment3.LoginRequest;
import app.screen.ScreenFeature;
import app.session3.LocationProcessor;

import auth.AuthModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.Launch;
import testing.ServerWire;

/**
 * Signing up on the sign-up screen the started app's auth step opens: what the screen lets the
 * passenger send, the account it sends for the session, and what it does with the server's answer.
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
        LocationProcessor processor = Launch.session();
        session = processor.profileController;
        server = new ServerWire(session);
        PassengerAddCreditCardController flow = (PassengerAddCreditCardController) processor.sessionController;
        flow.locationStep.onPrepare();
        signUp = (SignupPresenter) flow.locationStep.parentHost;
        processor.getController(signUp.getOrRegisterId());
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
    public void acceptedAccountKeepsItsPermitAndSignsInOnIt() {
        assertEquals("phone+4915112345678", signUpWith("+4915112345678").token);
        answer(AuthenticateResultCode.OK);
        assertEquals(PERMIT, session.userToken);
        assertEquals(PERMIT, ((LoginRequest) server.sent()).authPermitId);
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

    @Test
    public void codeRequestWaitsForTheTermsAndANumber() {
        act(SignupActionType.AGREE_WITH_TERMS, true);
        assertEquals(true, screen.requestCodeButton.loadingProperty.value);
        act(SignupActionType.AGREE_WITH_TERMS, false);
        assertEquals(false, screen.requestCodeButton.loadingProperty.value);

        act(SignupActionType.NATIONAL_NUMBER_CHANGED, "");
        act(SignupActionType.REQUEST_CODE, null);
        assertNotNull(screen.nationalNumber.hintProperty.value);
        assertNull(server.sent());
    }
}
