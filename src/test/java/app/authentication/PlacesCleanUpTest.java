/*
 * Covers two points around launching the app. Launching must route no exception to the main
 * thread's uncaught handler. A places entry stored under the profile id followed by
 * "_global_places" must survive sign-in and disappear on the first dataProvider() call. The
 * sign-in is driven through a ServerWire on the session's profile controller with a RESET reply
 * for profile (5, 6).
 */
package app.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.messages.PassengerProfileExtra;
import app.messages.PassengerRecentPlaces;
import app.proto3.MessageBytes;
import app.payment3.AuthSucceededResponse;
import app.payment3.EntityId;
import app.payment3.ResumeMode;
import app.session3.LocationProcessor;
import app.trips.Session;
import app.util4.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.Launch;
import testing.ServerWire;

/**
 * The passenger's places, whose clean-up moves the places stored under the signed-in profile into
 * the places store: the start leaves it alone, the first read after sign-in clears the old entry.
 */
@RunWith(AppTestRunner.class)
public class PlacesCleanUpTest {

    @Test
    public void startingTheAppLeavesNoUndeliverableError() {
        List<Throwable> errors = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler previous = main.getUncaughtExceptionHandler();
        // The handler is swapped to collect errors and restored in finally, so later tests keep
        // the previous one.
        main.setUncaughtExceptionHandler((thread, error) -> errors.add(error));
        try {
            Launch.session();
        } finally {
            main.setUncaughtExceptionHandler(previous);
        }
        // Comparing with an empty list makes a failure print the collected errors.
        assertEquals(List.of(), errors);
    }

    @Test
    public void firstReadAfterSignInClearsTheProfilesOldPlaces() throws Exception {
        LocationProcessor processor = Launch.session();
        Session session = processor.dispatcher;
        // The key is built from the same profile id, (5, 6), that the sign-in reply carries.
        String key = new EntityId(5L, 6L) + "_global_places";
        // An empty PassengerRecentPlaces is serialized and encoded to a string so that it can be
        // stored.
        session.localStorage.putString(key, CollectionUtils.encode(MessageBytes.serialize(new PassengerRecentPlaces())));

        ConnectionSession connection = processor.profileController;
        ServerWire server = new ServerWire(connection);
        connection.connected = true;
        connection.authPermitId = new EntityId(7L, 11L);
        connection.startSigningIn();
        // The queued LoginRequest is taken off first, so the reply answers it.
        server.sent();
        AuthSucceededResponse reply = new AuthSucceededResponse();
        reply.result = ResumeMode.RESET;
        reply.sessionId = new EntityId(3L, 4L);
        reply.profileId = new EntityId(5L, 6L);
        reply.extra = new PassengerProfileExtra();
        server.answer(reply);
        // Signing in alone leaves the old entry in place.
        assertNotNull(session.localStorage.getString(key));

        // Asking for the data provider is the first read, and that read clears the entry.
        session.component.dataProvider();
        assertNull(session.localStorage.getString(key));
    }
}
