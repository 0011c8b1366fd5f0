/*
 * Drives the session's sign-in steps through a ServerWire, which captures the requests and feeds
 * in replies. It covers the version check, which connects only on LATEST, and the LoginRequest
 * that startSigningIn sends on authPermitId. It also covers RESET and CONTINUE success replies, a
 * redirect failure, a dropped queue and the phone code request. signIn() sets connected and the
 * permit directly, as the server's version check would, so most tests skip that step. stored()
 * reads what the session persisted in registryHolder.
 */
package app.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.messages.PassengerProfileExtra;
import app.messaging.queue.SendException;
import app.payment3.AuthErrorCode;
import app.payment3.AuthFailedResponse;
import app.payment3.AuthSucceededResponse;
import app.payment3.AuthenticationPasswordRequest;
import app.payment3.DeliveryChannel;
import app.payment3.EntityId;
import app.payment3.InitializeRequest;
import app.payment3.InitializeResponse;
import app.payment3.LoginRequest;
import app.payment3.ResumeMode;
import app.payment3.UpdateStatus;
import app.payment3.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.Launch;
import testing.ServerWire;

/**
 * Signing in by phone through the started app's session: the code request and the login it queues
 * for the server, and what it does with the server's auth answer.
 */
@RunWith(AppTestRunner.class)
public class PhoneSignInTest {
    /**
     * The permit is compared with equals in the request and checked in storage as its toString.
     */
    static final EntityId PERMIT = new EntityId(7L, 11L);
    ConnectionSession session;
    ServerWire server;

    @Before
    public void startApp() {
        session = Launch.session().profileController;
        server = new ServerWire(session);
    }

    /** The session after the server's version check (connected) signs in on the permit. */
    LoginRequest signIn() {
        session.connected = true;
        session.authPermitId = PERMIT;
        session.startSigningIn();
        // The login must be the first thing the session queues after startSigningIn.
        return (LoginRequest) server.sent();
    }

    /**
     * Every success reply carries session id (3, 4), which the continue test expects in
     * clientConfig.
     */
    static AuthSucceededResponse succeeded(ResumeMode mode) {
        AuthSucceededResponse reply = new AuthSucceededResponse();
        reply.result = mode;
        reply.sessionId = new EntityId(3L, 4L);
        return reply;
    }

    String stored(String key) {
        // A null default makes a missing key read as null, which the continue test relies on.
        return session.registryHolder.getString(key, null);
    }

    @Test
    public void versionCheckConnectsOnlyACurrentApp() {
        session.initialized = true; // as the device monitor's state report sets it (FirstConnectionTest)
        // Both statuses run on the same session, OUTDATED first. connected stays false after
        // OUTDATED and becomes true after LATEST, so the final state comes from the LATEST answer.
        for (UpdateStatus status : new UpdateStatus[] {UpdateStatus.OUTDATED, UpdateStatus.LATEST}) {
            session.startInitialization();
            assertTrue(server.sent() instanceof InitializeRequest);
            InitializeResponse reply = new InitializeResponse();
            reply.status = status;
            server.answer(reply);
            assertEquals(status == UpdateStatus.LATEST, session.connected);
        }
        assertEquals(ConnectionState.AppVersionActual, session.state2);
    }

    @Test
    public void loginOnThePermitSignsInAndStoresTheSession() {
        LoginRequest login = signIn();
        assertEquals(PERMIT, login.authPermitId);
        assertEquals(ConnectionState.SigningIn, session.state2);

        // A RESET answer brings a full profile: profile id, user and extra.
        AuthSucceededResponse reply = succeeded(ResumeMode.RESET);
        reply.profileId = new EntityId(5L, 6L);
        reply.user = new User();
        reply.extra = new PassengerProfileExtra();
        server.answer(reply);

        assertEquals(ConnectionState.SignedIn, session.state2);
        assertSame(reply.user, session.clientConfig.userInfo);
        // Both the permit and the session id are persisted as their toString forms.
        assertEquals(PERMIT.toString(), stored("authPermitId"));
        assertEquals(reply.sessionId.toString(), stored("sessionId"));
    }

    @Test
    public void continueAnswerKeepsWhatItDoesNotCarry() {
        // The chained assignment keeps a handle on the user already known, so it can be checked
        // for identity after the answer.
        User known = session.clientConfig.userInfo = new User();
        session.clientConfig.sessionInfo = new PassengerProfileExtra();
        signIn();
        // A CONTINUE reply carries no user or extra.
        server.answer(succeeded(ResumeMode.CONTINUE));

        assertEquals(ConnectionState.SignedIn, session.state2);
        assertSame(known, session.clientConfig.userInfo);
        // Only the reply's session id is taken into the client config.
        assertEquals(new EntityId(3L, 4L), session.clientConfig.sessionId);
        // After CONTINUE the session id is not written to storage.
        assertNull(stored("sessionId"));
    }

    @Test
    public void redirectFailureKeepsTheUpdateUrl() {
        signIn();
        AuthFailedResponse reply = new AuthFailedResponse();
        reply.result = AuthErrorCode.REDIRECT_TO_ANOTHER_APP;
        reply.updateUrl = "https://brand.example/other-app";
        server.answer(reply);

        assertEquals(ConnectionState.RedirectToAnotherApp, session.state2);
        assertEquals(reply.updateUrl, session.updateUrl);
        // A redirect also allows the app to run in the background.
        assertTrue(session.backgroundAllowed);
    }

    @Test
    public void droppedLoginFallsBackToNoConnectionAndCanBeRetried() {
        signIn();
        // Resetting the queue as disconnected drops the pending login and falls back to
        // NoConnection. A later startSigningIn starts over.
        session.resetQueue(SendException.DISCONNECTED);
        assertEquals(ConnectionState.NoConnection, session.state2);
        session.startSigningIn();
        assertEquals(ConnectionState.SigningIn, session.state2);
    }

    @Test
    public void codeRequestNeedsATransportAndCarriesPermitChannelAndToken() {
        // Without a transport, the request's stream fails with NO_CONNECTION instead of sending.
        // test() subscribes to it.
        session.sendAuthorizedRequest("+4915112345678", DeliveryChannel.SERVER_SMS, "captcha").test()
                .assertError(e -> ((SendException) e).code == SendException.NO_CONNECTION);

        session.connected = true;
        session.authPermitId = PERMIT;
        // Subscribing is what sends the request, and its result is not awaited. The fields are
        // then read off the captured request.
        session.sendAuthorizedRequest("+4915112345678", DeliveryChannel.SERVER_SMS, "captcha").test();
        AuthenticationPasswordRequest request = (AuthenticationPasswordRequest) server.sent();
        assertEquals("+4915112345678", request.identity);
        assertEquals(PERMIT, request.authPermitId);
        assertEquals(DeliveryChannel.SERVER_SMS, request.deliveryChannel);
        assertEquals("captcha", request.reCaptchaToken);
    }
}
