/*
 * Drives the sign-up presenter through SMS code requests against a scripted server and checks how
 * each answer sets up the resend. openSignUp builds a Passenger app, gets the server through the
 * version check, opens the auth activity and reaches the sign-up presenter through the session
 * controller. requestCode types a number and asks for a code. It answers a verification-types
 * query if one was sent, then answers the code request and idles the main looper so the reply is
 * handled. The tests then read the step listener's resend state, or the request the app sends
 * next.
 */
package app.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.account.flow.AccountPresenter;
import app.account.flow.CodeEntryView;
import app.actions.SignupAction;
import app.actions.SignupActionType;
import app.actions.VerificationAction;
import app.actions.VerificationActionType;
import app.login.verification.SignupPresenter;
import app.login.verification.SmsCodeOnLoginController;
import app.passenger.creditcard.PassengerAddCreditCardController;
import com.lanviren.taxi.android.presentation.auth.AuthActivity;
import app.payment3.AccountVerificationStatus;
import app.payment3.AuthenticateRequest;
import app.payment3.AuthenticateResponse;
import app.payment3.AuthenticateResultCode;
import app.payment3.AuthenticationPasswordRequest;
import app.payment3.AuthenticationPasswordResponse;
import app.payment3.DeliveryChannel;
import app.payment3.EntityId;
import app.payment3.LoginRequest;
import app.payment3.PhoneVerificationTypesRequest;
import app.payment3.PhoneVerificationTypesResponse;
import app.payment3.VerificationType;
import app.session3.LocationProcessor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.Passenger;
import testing.ServerWire;

/**
 * The code request's answer decides whether the code may be requested again, and how (the phone
 * screen opened from the launcher; the typed code's check is SignInByPhoneTest's).
 */
@RunWith(AppTestRunner.class)
public class CodeEntryTest {
    /**
     * The permit id that check sends back, and only for an OK result.
     */
    static final EntityId PERMIT = new EntityId(7L, 11L);
    ConnectionSession session;
    ServerWire server;
    SignupPresenter signUp;

    @Before
    public void openSignUp() {
        Passenger app = new Passenger();
        LocationProcessor processor = app.processor;
        session = processor.profileController;
        // sent() yields the app's latest request, or null when nothing went out, as the captcha
        // test asserts; answer() replies to it.
        server = SignInByPhoneTest.versionChecked(app);
        SignInByPhoneTest.open(AuthActivity.class);
        // The cast fails if the session controller's step host is not the sign-up presenter.
        signUp = (SignupPresenter) ((PassengerAddCreditCardController) processor.sessionController).locationStep.parentHost;
    }

    /** The passenger asks for a code by SMS for a typed number; the server answers the request. */
    void requestCode(AccountVerificationStatus result) {
        requestCode(result, 0L);
    }

    void requestCode(AccountVerificationStatus result, long retryAt) {
        // Each action that must reach the server sets connected first; type and the resend test do
        // the same.
        session.connected = true;
        signUp.onStateEvent(new SignupAction(SignupActionType.NATIONAL_NUMBER_CHANGED, "15112345678"));
        // Lets the number change settle on the main looper before the code request reads it.
        shadowOf(Looper.getMainLooper()).idle();
        signUp.onStateEvent(new SignupAction(SignupActionType.REQUEST_CODE, null));
        // Answers the types query with SMS only, then consumes the code request that follows, so
        // the answer below goes to that request.
        if (server.sent() instanceof PhoneVerificationTypesRequest) { // the ways are asked once a number
            PhoneVerificationTypesResponse ways = new PhoneVerificationTypesResponse();
            ways.phoneVerificationTypes = new ArrayList<>(List.of(VerificationType.SERVER_SMS));
            server.answer(ways);
            server.sent();
        }
        AuthenticationPasswordResponse answer = new AuthenticationPasswordResponse();
        answer.result = result;
        answer.codeLength = 4;
        // Zero means no retry data; the resend test passes now minus 1000 ms, so the retry time
        // has already passed.
        if (retryAt != 0L) { // when the code may be asked for again, and by SMS
            answer.retryAt = retryAt;
            answer.nextVerificationTypes = new ArrayList<>(List.of(VerificationType.SERVER_SMS));
        }
        server.answer(answer);
        // Runs the queued handling of the answer before the caller asserts on its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The passenger types a code on the code screen (the session again past the version check). */
    AuthenticateRequest type(String code) {
        session.connected = true;
        signUp.activeStep.onStateEvent(new VerificationAction(VerificationActionType.CODE_CHANGED, code));
        return (AuthenticateRequest) server.sent();
    }

    void check(AuthenticateResultCode result) {
        AuthenticateResponse reply = new AuthenticateResponse();
        reply.result = result;
        // Any result other than OK carries no permit.
        reply.authPermitId = result == AuthenticateResultCode.OK ? PERMIT : null;
        server.answer(reply);
    }

    @Test
    public void aCaptchaAnswerOpensTheResendAndTheNextRequestWaitsForTheCaptcha() {
        requestCode(AccountVerificationStatus.SENT);
        assertFalse(signUp.stepListener.resendEnabled);
        requestCode(AccountVerificationStatus.RE_CAPTCHA_TOKEN_INVALID);
        assertTrue(signUp.stepListener.resendEnabled);
        // After the captcha-invalid answer, another code request sends nothing to the server.
        signUp.onStateEvent(new SignupAction(SignupActionType.REQUEST_CODE, null));
        assertNull(server.sent());
    }

    @Test
    public void captchaRequiredAnswerSwitchesTheResendToTheCaptcha() {
        requestCode(AccountVerificationStatus.RE_CAPTCHA_REQUIRED);
        assertTrue(signUp.stepListener.resendEnabled);
        assertEquals(1, signUp.stepListener.codeType);
    }

    @Test
    public void newCodeBySmsOnceTheRetryTimeHasPassed() {
        requestCode(AccountVerificationStatus.SENT, System.currentTimeMillis() - 1_000L);
        session.connected = true;
        signUp.activeStep.onStateEvent(new VerificationAction(VerificationActionType.RESEND_CODE, null));
        AuthenticationPasswordRequest again = (AuthenticationPasswordRequest) server.sent();
        assertEquals(DeliveryChannel.SERVER_SMS, again.deliveryChannel);
        // The expected identity is "+1" followed by the typed "15112345678".
        assertEquals("+115112345678", again.identity);
    }
}
