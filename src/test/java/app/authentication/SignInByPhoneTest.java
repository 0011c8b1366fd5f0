package app.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.messages.BrandConfig;
import app.messaging.queue.SendException;
import app.messages.PassengerProperties;
import app.messages.RequirementLevel;
import app.payment3.AccountInfo;
import app.payment3.AccountVerificationStatus;
import app.payment3.AuthSucceededResponse;
import app.payment3.AuthenticateRequest;
import app.payment3.AuthenticateResponse;
import app.payment3.AuthenticateResultCode;
import app.payment3.AuthenticationPasswordRequest;
import app.payment3.AuthenticationPasswordResponse;
import app.payment3.DeliveryChannel;
import app.payment3.EntityId;
import app.payment3.InitializeResponse;
import app.payment3.LoginRequest;
import app.payment3.PhoneVerificationTypesRequest;
import app.payment3.PhoneVerificationTypesResponse;
import app.payment3.SessionReadyMessage;
import app.payment3.ProfileError;
import app.payment3.UpdateAccountRequest;
import app.payment3.UpdateAccountResponse;
import app.payment3.UpdateStatus;
import app.payment3.VerificationType;
import app.proto3.Message2;

import com.lanviren.taxi.android.presentation.auth.AuthActivity;
import com.lanviren.taxi.android.presentation.creditcards.AddCreditCardActivity;
import com.lanviren.taxi.android.presentation.view.IdentityCodeActivity;
import com.lanviren.taxi.android.presentation.view.RegionPickerActivity;
import com.lanviren.taxi.android.presentation.view.SignInStatusActivity;
import com.lanviren.taxi.android.presentation.view.UserInfoActivity;
import com.lanviren.taxi.design.customviews.TextField;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTestRunner;
import testing.Passenger;
import testing.ServerWire;
import testing.SignedIn;
import testing.StandIn;

/**
 * Signing in by phone from the launcher, through the screens' views: the country picked from the
 * region list, the typed number's code asked for by the first way the app can send, a wrong and
 * the right code typed on the code screen, the login on the permit the right one gives; a new
 * profile's name typed on the user info screen and sent, then the main page.
 */
@RunWith(AppTestRunner.class)
public class SignInByPhoneTest {
    static final EntityId PERMIT = new EntityId(7L, 11L);
    Passenger app;
    ServerWire server;
    AuthActivity phone;

    /** From the launcher past the version check to the phone screen. */
    @Before
    public void openPhoneScreen() {
        // A device that has granted the permissions the flow asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION);
        app = new Passenger();
        server = versionChecked(app);
        phone = open(AuthActivity.class);
    }

    /** The launched app's status page, then the server's version check passed: the phone screen is started. */
    static ServerWire versionChecked(Passenger app) {
        open(SignInStatusActivity.class);
        ServerWire server = SignedIn.connect(app.processor.profileController);
        InitializeResponse version = new InitializeResponse();
        version.status = UpdateStatus.LATEST;
        server.answer(version);
        return server;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app started last, opened as the device does. */
    static <T extends Activity> T open(Class<T> screen) {
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().visible().get();
        idle();
        return activity;
    }

    /** Types into the field's edit text (a text field lays it out off the main thread: waits for it, as StandIn does). */
    public static void type(View field, String text) {
        StandIn.type(field, text);
    }

    public static void sleep() {
        idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the dialog's button of that text. */
    static void tap(Dialog dialog, String button) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        StandIn.click(found.get(0));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The region picker's row of the named country, once the search typed has narrowed the list (as
     * a user sees it before tapping; a row held from the whole list is bound anew when the narrowed
     * one comes), its list scrolled as a user swipes to it.
     */
    static View row(RecyclerView list, String country) {
        // the rows are grouped off the main thread
        StandIn.until("the search's rows", () -> list.getAdapter().getItemCount() > 0 && list.getAdapter().getItemCount() < 10);
        for (int position = 0; position < list.getAdapter().getItemCount(); position += 4) {
            list.scrollToPosition(position);
            list.measure(0, 0);
            list.layout(0, 0, 320, 480);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.title_text);
                if (name != null && country.contentEquals(name.getText())) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row for " + country);
    }

    /** The passenger types the number, agrees to the terms and asks for the code. */
    PhoneVerificationTypesRequest requestCode(String number) {
        type(phone.findViewById(R.id.phone_block_number), number);
        StandIn.click(phone.findViewById(R.id.id_0081));
        idle();
        StandIn.click(phone.findViewById(R.id.id_0084));
        idle();
        return (PhoneVerificationTypesRequest) server.sent();
    }

    static PhoneVerificationTypesResponse ways(VerificationType... offered) {
        PhoneVerificationTypesResponse ways = new PhoneVerificationTypesResponse();
        ways.phoneVerificationTypes = new ArrayList<>(List.of(offered));
        return ways;
    }

    AuthenticateRequest typeCode(Activity screen, String code) {
        type(screen.findViewById(R.id.code_layout), code);
        return (AuthenticateRequest) server.sent();
    }

    void check(AuthenticateResultCode result) {
        AuthenticateResponse reply = new AuthenticateResponse();
        reply.result = result;
        reply.authPermitId = result == AuthenticateResultCode.OK ? PERMIT : null;
        server.answer(reply);
        idle();
    }

    @Test
    public void passengerPicksACountryTypesTheNumberAndTheCodeAndSignsIn() {
        assertEquals("+1", text(phone, R.id.phone_block_country)); // the device's country's code
        StandIn.click(phone.findViewById(R.id.phone_block_country));
        idle();
        ActivityController<RegionPickerActivity> pickerScreen = Robolectric.buildActivity(RegionPickerActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible();
        RegionPickerActivity picker = pickerScreen.get();
        idle();
        type(picker.findViewById(R.id.region_search), "Germ");
        StandIn.click(row(picker.findViewById(R.id.region_list), "Germany"));
        idle();
        assertTrue(picker.isFinishing());
        pickerScreen.pause().stop().destroy(); // the finished screen closes, its views let go of its presenter
        assertEquals("+49", text(phone, R.id.phone_block_country));

        // The server offers a way the app does not send by first: the code goes by SMS.
        PhoneVerificationTypesRequest lookup = requestCode("15112345678");
        assertEquals("+4915112345678", lookup.phoneNumber);
        server.answer(ways(VerificationType.FIREBASE_SMS, VerificationType.SERVER_SMS));
        AuthenticationPasswordRequest code = (AuthenticationPasswordRequest) server.sent();
        assertEquals("+4915112345678", code.identity);
        assertEquals(DeliveryChannel.SERVER_SMS, code.deliveryChannel);
        AuthenticationPasswordResponse sent = new AuthenticationPasswordResponse();
        sent.result = AccountVerificationStatus.SENT;
        sent.codeLength = 4;
        server.answer(sent);

        IdentityCodeActivity codeScreen = open(IdentityCodeActivity.class);
        assertEquals("+49 1511 2345678", text(codeScreen, R.id.resend_code_view));
        // A code is checked only at its full length.
        assertNull(typeCode(codeScreen, "123"));
        AuthenticateRequest wrong = typeCode(codeScreen, "9999");
        assertTrue(wrong.token, wrong.token.startsWith("phone+49") && wrong.token.endsWith("9999"));
        check(AuthenticateResultCode.CODE_DOES_NOT_MATCH);
        assertFalse(codeScreen.isFinishing());
        assertFalse(text(codeScreen, R.id.code_description).isEmpty());

        typeCode(codeScreen, "1234");
        check(AuthenticateResultCode.OK);
        assertEquals(PERMIT, ((LoginRequest) server.sent()).authPermitId);

        // A new profile: its first sign-in asks for the passenger's name.
        AuthSucceededResponse login = SignedIn.login();
        login.properties = new PassengerProperties();
        login.account = new AccountInfo();
        login.account.phone = "+4915112345678";
        ((BrandConfig) login.config).creditCardSignUp = RequirementLevel.OPTIONAL;
        server.answer(login);
        app.receive(new SessionReadyMessage());
        UserInfoActivity info = open(UserInfoActivity.class);
        assertFalse(text(info, R.id.user_info_title).isEmpty());
        // The photo's options: the gallery's opens the image picker.
        StandIn.click(info.findViewById(R.id.photoEditButton));
        idle();
        tap(ShadowDialog.getLatestDialog(), info.getString(R.string.contact_choose_from_gallery));
        assertEquals(MediaStore.ACTION_PICK_IMAGES, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // Saved without a name: the name field says so and nothing is sent.
        View save = info.findViewById(R.id.navigation_back);
        StandIn.click(save);
        idle();
        assertNotNull(((TextField) info.findViewById(R.id.user_info_name)).getErrorText());
        assertNull(app.sent());
        type(info.findViewById(R.id.user_info_name), "Anna Schmidt");
        for (int i = 0; i < 40; i++) {
            sleep(); // taps on a button count once in half a second
        }
        StandIn.click(save);
        assertEquals("Anna Schmidt", ((UpdateAccountRequest) app.sent()).fullName);
        UpdateAccountResponse updated = new UpdateAccountResponse();
        updated.result = ProfileError.UPDATED;
        app.answer(UpdateAccountRequest.class, updated);
        assertTrue(info.isFinishing());
        // The brand asks for a card at sign-up, which the passenger may skip: then the main page.
        StandIn.click(open(AddCreditCardActivity.class).findViewById(R.id.navigation_back));
        open(PassengerMainActivity.class);
    }

    @Test
    public void emptyNumberShowsItsErrorAndAsksNothing() {
        assertFalse(phone.findViewById(R.id.id_0084).isEnabled()); // until the terms are agreed to
        assertNull(requestCode(""));
        assertNotNull(((TextField) phone.findViewById(R.id.phone_block_number)).getErrorText());
    }

    /** The number's code asked for by SMS, and the server's answer. */
    void codeAnswered(String number, AccountVerificationStatus status) {
        requestCode(number);
        server.answer(ways(VerificationType.SERVER_SMS));
        server.sent();
        AuthenticationPasswordResponse answer = new AuthenticationPasswordResponse();
        answer.result = status;
        answer.codeLength = 4;
        server.answer(answer);
        idle();
    }

    @Test
    public void numberTheServerCallsInvalidShowsItsErrorOnTheField() {
        codeAnswered("151", AccountVerificationStatus.INVALID_PHONE);
        assertNotNull(((TextField) phone.findViewById(R.id.phone_block_number)).getErrorText());
    }

    @Test
    public void codeRequestTheServerFailsOpensTheErrorDialog() {
        codeAnswered("15112345678", AccountVerificationStatus.ERROR);
        // The action dialog: the error's title and its one button, which closes it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(((TextView) dialog.findViewById(R.id.title)).getText().toString().isEmpty());
        TextView close = dialog.findViewById(R.id.id_0135);
        assertEquals(phone.getString(R.string.contact_error_dialog_button), close.getText().toString());
        StandIn.click(close);
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(phone.findViewById(R.id.id_0084).isEnabled());
    }

    @Test
    public void codeOfAnAccountTheServerRefusesShowsAnErrorAndSignsNothingIn() {
        codeAnswered("15112345678", AccountVerificationStatus.SENT);
        typeCode(open(IdentityCodeActivity.class), "1234");
        check(AuthenticateResultCode.ACCESS_DENIED);
        assertNull(app.processor.profileController.authPermitId);
        assertEquals(phone.getString(R.string.contact_error_dialog_button), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.id_0135)).getText().toString());
    }

    @Test
    public void failedWayFallsBackToTheNextAndAMissedCallWaitsForTheWarning() {
        requestCode("15112345678");
        server.answer(ways(VerificationType.SERVER_SMS, VerificationType.SERVER_MISSED_CALL));
        server.sent();
        app.processor.profileController.resetQueue(SendException.DISCONNECTED); // the SMS request fails
        assertNull(server.sent());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        idle(); // the call warning, accepted
        tap(ShadowDialog.getLatestDialog(), phone.getString(R.string.contact_phone_verification_button));
        assertEquals(DeliveryChannel.SERVER_MISSED_CALL, ((AuthenticationPasswordRequest) server.sent()).deliveryChannel);
    }
}
