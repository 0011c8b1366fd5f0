/*
 * Checks the session's first connection. Once the device monitor's report sets the session's
 * initialized flag, building the connection sends one InitializeRequest, and an UPDATE_AVAILABLE
 * reply is turned into session state. Each test gets a freshly launched session and a ServerWire
 * on it, which captures what the session sends and feeds it replies. The before-step waits for the
 * flag so that connected() finds the session ready.
 */
package app.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import app.payment3.BrandContact;
import app.payment3.InitializeRequest;
import app.payment3.InitializeResponse;
import app.payment3.StringEntry;
import app.payment3.UpdateStatus;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.Launch;
import testing.ServerWire;

/**
 * The started app's first connection: once the device monitor reports the device's state, the
 * session asks for the version check by itself, and takes the server's answer (the brand's contact
 * the sign-up screen links to).
 */
@RunWith(AppTestRunner.class)
public class FirstConnectionTest {
    ConnectionSession session;
    ServerWire server;

    @Before
    public void startApp() throws InterruptedException {
        session = Launch.session().profileController;
        server = new ServerWire(session);
        // The device monitor reads the device's state off the main thread and hands it on.
        for (int i = 0; i < 100 && !session.initialized; i++) {
            // Idling the main looper runs what the monitor posted, and the sleep gives its
            // background read time. At most 100 rounds of 20 ms, so about two seconds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** What the session runs once its transport has connected (OnConnectedJob). */
    Object connected() {
        // blockingAwait returns only once the connection job has finished, so the request is
        // already queued when sent() reads it.
        session.buildConnection().blockingAwait();
        return server.sent();
    }

    @Test
    public void openedConnectionAsksForTheVersionCheckOnce() {
        InitializeRequest request = (InitializeRequest) connected();
        assertEquals(session.appId, request.bundle);
        assertEquals(TimeZone.getDefault().getID(), request.timeZoneId);
        // The session waits in InitializingApp until the server answers.
        assertEquals(ConnectionState.InitializingApp, session.state2);
        // Building the connection a second time sends nothing, so the version check goes out only
        // once.
        assertNull(connected());
    }

    @Test
    public void versionCheckCarriesTheDeviceInfoTheMonitorRead() {
        InitializeRequest request = (InitializeRequest) connected();
        Map<String, String> info = new HashMap<>();
        // deviceInfo is a list of StringEntry key/value pairs, folded into a map here. If a key
        // repeats, the later entry wins.
        for (Object entry : request.deviceInfo) {
            info.put(((StringEntry) entry).key, ((StringEntry) entry).value);
        }
        assertEquals(Build.MODEL, info.get("ANDROID_MODEL"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), info.get("ANDROID_OS_SDK_INT"));
        // For these two keys only their presence is checked, not their values.
        assertTrue(info.containsKey("ANDROID_MOBILE_NETWORK_OPERATOR_NAME"));
        assertTrue(info.containsKey("GROWTH_SERVER_AB_MAP"));
    }

    @Test
    public void newVersionAnswerConnectsOffersTheUpdateAndKeepsTheBrandsContact() {
        connected();
        InitializeResponse reply = new InitializeResponse();
        reply.status = UpdateStatus.UPDATE_AVAILABLE;
        reply.updateUrl = "https://brand.example/update";
        reply.brandContact = new BrandContact();
        server.answer(reply);

        assertTrue(session.connected);
        assertEquals(ConnectionState.NewVersionAvailable, session.state2);
        // The update URL from the reply comes out of the client config's ready subject.
        assertEquals(reply.updateUrl, session.clientConfig.readySubject.getValue());
        // assertSame requires the very object from the reply, not an equal copy.
        assertSame(reply.brandContact, session.registrationData);
    }
}
