package testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.authentication.ConnectionSession;
import app.messages.BrandConfig;
import app.messages.PassengerProfileExtra;
import app.messages.PassengerProperties;
import app.payment3.AuthSucceededResponse;
import app.payment3.BrandContact;
import app.payment3.EntityId;
import app.payment3.InitializeResponse;
import app.payment3.ResumeMode;
import app.payment3.SessionReadyMessage;
import app.payment3.UpdateStatus;
import app.payment3.User;
import app.provider.ServiceLocator;

import com.lanviren.taxi.passenger.application.PassengerApp;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import storage.KeyValueStore;

/**
 * A passenger whose permit the app kept from an earlier login (stored where and as the app stores
 * it), taken from the launcher to the main page by the test's answers: the version check, the
 * login on the stored permit and the session's ready message.
 */
public final class SignedIn {
    public static final EntityId PERMIT = new EntityId(7L, 11L);
    public final Passenger app;
    public final ServerWire server;
    public final AuthSucceededResponse login;
    public final PassengerMainActivity main;

    public SignedIn() {
        this(UpdateStatus.LATEST, null);
    }

    /** As the server's version check answers: its status and the brand's contacts. */
    public SignedIn(UpdateStatus status, BrandContact brand) {
        this(status, brand, login());
    }

    /** Signed in by the server's given login answer. */
    public SignedIn(AuthSucceededResponse login) {
        this(UpdateStatus.LATEST, null, login);
    }

    SignedIn(UpdateStatus status, BrandContact brand, AuthSucceededResponse login) {
        this.login = login;
        Application context = RuntimeEnvironment.getApplication();
        storePermit();
        // A device that has granted the permissions the flow asks for.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION);
        app = new Passenger();
        server = connect(app.processor.profileController);
        InitializeResponse version = new InitializeResponse();
        version.status = status;
        version.updateUrl = "https://store.example/app";
        version.brandContact = brand;
        server.answer(version);
        server.sent(); // the login on the stored permit
        server.answer(login);
        app.receive(new SessionReadyMessage());
        shadowOf(Looper.getMainLooper()).idle();
        Intent page;
        do {
            page = shadowOf(context).getNextStartedActivity();
        } while (!PassengerMainActivity.class.getName().equals(page.getComponent().getClassName()));
        main = Robolectric.buildActivity(PassengerMainActivity.class, page).setup().visible().get();
    }

    /** The permit kept where and as a login stores it. */
    public static void storePermit() {
        ServiceLocator locator = (ServiceLocator) PassengerApp.from(RuntimeEnvironment.getApplication()).getAppComponent().serviceLocator;
        ((KeyValueStore) locator.callLogProvider.get()).putString("authPermitId", PERMIT.toString());
    }

    /** The server's answer to the login of a passenger who finished the first sign-in. */
    public static AuthSucceededResponse login() {
        AuthSucceededResponse login = new AuthSucceededResponse();
        login.result = ResumeMode.RESET;
        login.sessionId = new EntityId(3L, 4L);
        login.profileId = new EntityId(5L, 6L);
        login.user = new User();
        login.extra = new PassengerProfileExtra();
        login.config = new BrandConfig();
        login.properties = new PassengerProperties();
        login.properties.firstSignInCompleted = true;
        return login;
    }

    /**
     * The session's transport as the test's wire: once the device monitor has reported, it
     * connects and the session asks for the version check (taken, to be answered). The real
     * transport (nothing listens) makes no further attempt, and the one under way has ended.
     */
    public static ServerWire connect(ConnectionSession session) {
        for (int i = 0; i < 100 && !session.initialized; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        session.dispatcher.paused = true;
        // An attempt already under way (one started at once, as when the network is reported) fails
        // later on netty's thread, and its end resets the session: it ends before the wire connects.
        for (int i = 0; i < 250 && session.dispatcher.connection != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        try {
            Thread.sleep(50); // what its end posts to the main looper
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        session.buildConnection().blockingAwait();
        ServerWire server = new ServerWire(session);
        server.sent();
        return server;
    }
}
