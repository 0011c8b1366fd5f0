package app.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.messages.PassengerProfileExtra;
import app.messaging.queue.SendException;
import app.payment3.AuthErrorCode;
import app.payment3.AuthFailedResponse;
import app.payment3.AuthSucceededResponse;
import app.payment3.AuthenticationPasswordRequest;
import app.payment3.DeliveryChannel;
import app.payment3.EntityId;
import app.payment3.LoginRequest;
import app.payment3.ResumeMode;
import app.payment3.User;
import app.session3.LocationProcessor;

import com.lanviren.taxi.passenger.application.PassengerApp;
import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;

import io.reactivex.rxjava3.observers.TestObserver;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testing.AppTestRunner;
import testing.ServerWire;

/**
 * Signing in by phone: the code request and the login the session hands its send queue, and what
 * the session does with the server's auth answer (delivered as the transport's ResponseAction
 * does). The session is the one the started application's processor wires.
 */
@RunWith(AppTestRunner.class)
public class PhoneSignInTest {
    static final EntityId PERMIT = new EntityId(7L, 11L);

    ConnectionSession session;
    ServerWire server;

    @Before
    public void startApp() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PassengerLauncherActivity activity = Robolectric.buildActivity(PassengerLauncherActivity.class, launch).setup().get();
        session = ((LocationProcessor) PassengerApp.from(activity).getSessionComponent().target).profileController;
        server = new ServerWire(session);
    }

    LoginRequest signIn() {
        session.connected = true;
        session.userToken = PERMIT;
        session.startSigningIn();
        return (LoginRequest) server.sent();
    }

    static AuthSucceededResponse succeeded(ResumeMode mode, EntityId sessionId) {
        AuthSucceededResponse reply = new AuthSucceededResponse();
        reply.result = mode;
        reply.sessionId = sessionId;
        return reply;
    }

    @Test
    public void loginOnThePermitSignsInAndStoresTheSession() {
        LoginRequest login = signIn();
        assertEquals(PERMIT, login.authPermitId);
        assertEquals(Boolean.TRUE, login.resendAllData);
        assertEquals(ConnectionState.SigningIn, session.state2);

        AuthSucceededResponse reply = succeeded(ResumeMode.RESET, new EntityId(3L, 4L));
        reply.profileId = new EntityId(5L, 6L);
        reply.user = new User();
        reply.extra = new PassengerProfileExtra();
        server.answer(reply);

        assertEquals(ConnectionState.SignedIn, session.state2);
        assertSame(reply.user, session.clientConfig.userInfo);
        assertEquals(reply.profileId, session.clientConfig.orderId);
        assertEquals(PERMIT.toString(), session.registryHolder.getString("authPermitId", null));
        assertEquals(reply.profileId.toString(), session.registryHolder.getString("profileId", null));
        assertEquals(reply.sessionId.toString(), session.registryHolder.getString("sessionId", null));
        assertTrue(!session.backgroundAllowed);
    }

    @Test
    public void continueAnswerKeepsWhatItDoesNotCarry() {
        User known = new User();
        session.clientConfig.userInfo = known;
        session.clientConfig.sessionInfo = new PassengerProfileExtra();
        signIn();

        server.answer(succeeded(ResumeMode.CONTINUE, new EntityId(8L, 9L)));

        assertEquals(ConnectionState.SignedIn, session.state2);
        assertSame(known, session.clientConfig.userInfo);
        assertEquals(new EntityId(8L, 9L), session.clientConfig.currentOrderId);
        // Only a reset answer rewrites the stored ids.
        assertNull(session.registryHolder.getString("sessionId", null));
    }

    @Test
    public void redirectFailureKeepsTheUpdateUrl() {
        signIn();
        AuthFailedResponse reply = new AuthFailedResponse();
        reply.result = AuthErrorCode.REDIRECT_TO_ANOTHER_APP;
        reply.updateUrl = "https://brand.example/other-app";
        server.answer(reply);

        assertEquals(ConnectionState.RedirectToAnotherApp, session.state2);
        assertEquals(reply.updateUrl, session.pendingSessionId);
        assertTrue(session.backgroundAllowed);
        assertNull(session.registryHolder.getString("sessionId", null));
    }

    @Test
    public void droppedLoginFallsBackToNoConnectionAndCanBeRetried() {
        signIn();
        // The connection goes: the queue fails what it holds.
        session.resetQueue(SendException.DISCONNECTED);
        assertEquals(ConnectionState.NoConnection, session.state2);

        session.startSigningIn();
        assertEquals(ConnectionState.SigningIn, session.state2);
    }

    @Test
    public void codeRequestNeedsATransportAndCarriesPermitChannelAndToken() {
        TestObserver<Object> offline = session.sendAuthorizedRequest("+4915112345678", DeliveryChannel.SERVER_SMS, "captcha").test();
        offline.assertError(e -> e instanceof SendException && ((SendException) e).code == SendException.NO_CONNECTION);
        assertTrue(((List<?>) session.sendQueue.queue).isEmpty());

        session.connected = true;
        session.userToken = PERMIT;
        session.sendAuthorizedRequest("+4915112345678", DeliveryChannel.SERVER_SMS, "captcha").test();
        AuthenticationPasswordRequest request = (AuthenticationPasswordRequest) server.sent();
        assertEquals("+4915112345678", request.identity);
        assertEquals(PERMIT, request.authPermitId);
        assertEquals(DeliveryChannel.SERVER_SMS, request.deliveryChannel);
        assertEquals("captcha", request.reCaptchaToken);
    }
}
