package app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import app.authentication.ConnectionState;
import app.navigation.NavigationInfo;
import app.passenger.creditcard.PassengerAddCreditCardController;
import app.payment3.InitializeResponse;
import app.payment3.LoginRequest;
import app.payment3.UpdateStatus;
import app.messages.BrandConfig;
import app.payment3.AuthSucceededResponse;
import app.payment3.EntityId;
import app.payment2.PaymentAccount;
import app.payment2.PaymentAccountStatus;
import app.payment2.SetDefaultPaymentAccountMessage;
import app.payment2.PaymentChannel;
import app.payment2.UpdatePaymentAccountsMessage;
import app.payment.WalletTest;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.lanviren.taxi.android.presentation.auth.AuthActivity;
import com.lanviren.taxi.android.presentation.creditcards.CreditCardsActivity;
import com.lanviren.taxi.android.presentation.view.SignInStatusActivity;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;

import deeplink.DeepLinkHandler;

import io.reactivex.rxjava3.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.RuntimeEnvironment;

import testing.AppTestRunner;
import testing.Passenger;
import testing.ServerWire;
import testing.SignedIn;
import testing.StandIn;

/**
 * The launch, from the launcher: the sign-in step's status page while no server answers, the
 * phone screen once the server's version check passes, the main page for a stored sign-in, and
 * the launcher opened by a link.
 */
@RunWith(AppTestRunner.class)
public class LaunchFlowTest {

    static Intent started(Class<?> activity) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The launch's steps run off the main thread first: a loaded machine starts the page later.
        for (int i = 0; next == null && i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(activity.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void withoutServerTheStatusPageOffersToReconnect() {
        Passenger app = new Passenger();
        assertEquals(ConnectionState.NoConnection, app.processor.profileController.state2);
        SignInStatusActivity page = Robolectric.buildActivity(SignInStatusActivity.class, started(SignInStatusActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        PassengerAddCreditCardController flow = app.processor.sessionController;
        assertEquals(flow.contactSourceProvider.get().reconnectTitle(), ((TextView) page.findViewById(2131362738)).getText().toString());
        // Its one action: reconnect now.
        TextView reconnect = page.findViewById(2131362739);
        assertEquals(View.VISIBLE, reconnect.getVisibility());
        assertFalse(reconnect.getText().toString().isEmpty());
        assertEquals(View.GONE, page.findViewById(2131362742).getVisibility());
    }

    @Test
    public void currentVersionGoesOnToThePhoneScreen() {
        Passenger app = new Passenger();
        SignInStatusActivity page = Robolectric.buildActivity(SignInStatusActivity.class, started(SignInStatusActivity.class)).setup().get();
        ServerWire server = SignedIn.connect(app.processor.profileController);
        InitializeResponse reply = new InitializeResponse();
        reply.status = UpdateStatus.LATEST;
        server.answer(reply);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        started(AuthActivity.class);
        assertTrue(ShadowLog.getLogsForTag("ControllerRegistry").isEmpty()); // the phone screen is asked for once
    }

    @Test
    public void storedSignInOpensTheMainPage() {
        // A saved place's launcher shortcut left from before: the main page takes it down as it
        // publishes the saved places (there are none).
        android.content.Context context = RuntimeEnvironment.getApplication();
        ShortcutManagerCompat.pushDynamicShortcut(context, new ShortcutInfoCompat.Builder(context, "PREFIX_SAVED_PLACE_9")
                .setShortLabel("Home").setIntent(new Intent(Intent.ACTION_MAIN)).build());
        SignedIn passenger = new SignedIn();
        PassengerAddCreditCardController flow = passenger.app.processor.sessionController;
        assertSame(flow.currentStep, passenger.main.getConnector().callback);
        assertTrue(flow.currentStep instanceof home.OrderScreen);
        assertEquals(ConnectionState.SignedIn, passenger.app.processor.profileController.state2);
        assertTrue(ShortcutManagerCompat.getDynamicShortcuts(context).isEmpty());
    }

    @Test
    public void linkOpensTheAppOnce() {
        TestObserver<NavigationInfo> links = DeepLinkHandler.navigationInfo.skip(DeepLinkHandler.navigationInfo.hasValue() ? 1 : 0).test();
        // A geo link has no query parameters to read: the app opens all the same.
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:52.52,13.40?q=Alexanderplatz")).addCategory(Intent.CATEGORY_BROWSABLE);
        assertTrue(Robolectric.buildActivity(PassengerLauncherActivity.class, geo).create().get().isFinishing());
        PassengerLauncherActivity launcher = Robolectric.buildActivity(PassengerLauncherActivity.class, started(PassengerLauncherActivity.class)).setup().get();
        assertFalse(launcher.isFinishing());
        links.assertNoValues();

        // A link's parameters reach the app once, from the restarted launcher.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://brand.example/open?promo=SPRING")).addCategory(Intent.CATEGORY_BROWSABLE);
        Robolectric.buildActivity(PassengerLauncherActivity.class, link).create();
        Robolectric.buildActivity(PassengerLauncherActivity.class, started(PassengerLauncherActivity.class)).create();
        links.assertValueCount(1);
    }

    @Test
    public void anAddCardLinkOpensTheSavedCards() throws Exception {
        // The brand's card gateway is the wallet merchant's.
        AuthSucceededResponse login = SignedIn.login();
        ((BrandConfig) login.config).defaultPaymentGatewayId = new EntityId(1L, 5L);
        SignedIn passenger = new SignedIn(login);
        // The passenger's card at the brand's card gateway, not the default one yet.
        PaymentAccount saved = new PaymentAccount();
        saved.paymentType = PaymentChannel.BY_CARD;
        saved.paymentGatewayId = WalletTest.merchant(passenger).paymentGatewayId;
        saved.paymentAccountId = new EntityId(1L, 77L);
        saved.status = PaymentAccountStatus.ACCEPTED;
        saved.displayName = "Visa 4242";
        UpdatePaymentAccountsMessage cards = new UpdatePaymentAccountsMessage();
        cards.paymentAccounts = new ArrayList<>(List.of(saved));
        passenger.app.receive(cards);
        // The link restarts the launcher, which opens the main page again; no order runs, so the
        // main page opens the saved cards to add one.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://brand.example/open?addcard=1")).addCategory(Intent.CATEGORY_BROWSABLE);
        Robolectric.buildActivity(PassengerLauncherActivity.class, link).create();
        Robolectric.buildActivity(PassengerLauncherActivity.class, started(PassengerLauncherActivity.class)).setup();
        Robolectric.buildActivity(PassengerMainActivity.class, started(PassengerMainActivity.class)).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !CreditCardsActivity.class.getName().equals(next.getComponent().getClassName()));
        CreditCardsActivity screen = Robolectric.buildActivity(CreditCardsActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen lists the passenger's card.
        View row = ((RecyclerView) screen.findViewById(R.id.credit_cards_list)).getLayoutManager().findViewByPosition(0);
        assertEquals("Visa 4242", ((TextView) row.findViewById(R.id.itemTitle)).getText().toString());
        // Tapping the card makes its account the default one.
        StandIn.click(row);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(saved.paymentAccountId, ((SetDefaultPaymentAccountMessage) passenger.app.sent()).paymentAccountId);
    }
}
