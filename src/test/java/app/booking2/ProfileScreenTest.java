package app.booking2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.authentication.ConnectionSession;
import app.messages.BrandConfig;
import app.messages.PassengerProfileExtra;
import app.passenger.creditcard.PassengerAddCreditCardController;
import app.payment3.AccountInfo;
import app.payment3.AuthSucceededResponse;
import app.payment3.EntityId;
import app.payment3.ProfileProperties;
import app.payment3.ResumeMode;
import app.payment3.UpdateAccountRequest;
import app.session3.LocationProcessor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.Launch;
import testing.ServerWire;

/**
 * The profile screen as the sign-in flow's user step opens it once the session is signed in: it
 * shows the account the sign-in answer carried and sends account updates through the session.
 */
@RunWith(AppTestRunner.class)
public class ProfileScreenTest {
    LocationProcessor processor;
    UserInfoPresenter profile;

    @Before
    public void signInAndOpenProfile() {
        processor = Launch.session();
        ConnectionSession session = processor.profileController;
        ServerWire server = new ServerWire(session);
        session.connected = true;
        session.userToken = new EntityId(7L, 11L);
        session.startSigningIn();
        server.sent();
        AuthSucceededResponse reply = new AuthSucceededResponse();
        reply.result = ResumeMode.RESET;
        reply.sessionId = new EntityId(3L, 4L);
        reply.extra = new PassengerProfileExtra();
        reply.config = new BrandConfig();
        reply.properties = new ProfileProperties();
        reply.account = new AccountInfo();
        reply.account.fullName = "Ann Lee";
        reply.account.phone = "+4915112345678";
        server.answer(reply);

        PassengerAddCreditCardController host = (PassengerAddCreditCardController) processor.sessionController;
        host.secondLocationStep.onPrepare();
        profile = (UserInfoPresenter) host.controllerRegistry.controllers.get(host);
        // The screen's activity asks the processor for its controller, which starts it.
        processor.getController(profile.getOrRegisterId());
    }

    @Test
    public void showsTheSignedInAccount() {
        assertEquals("Ann Lee", profile.userName);
        assertEquals("DE", profile.phoneCode.region);
        assertEquals("15112345678", profile.nationalNumber);
    }

    @Test
    public void sendsTheChangedNameThroughTheSession() {
        profile.updateAccount("Ann Smith", null);
        UpdateAccountRequest request = (UpdateAccountRequest) new ServerWire(processor.dispatcher).sent();
        assertEquals("Ann Smith", request.fullName);
        assertNull(request.imageUrl);
    }
}
