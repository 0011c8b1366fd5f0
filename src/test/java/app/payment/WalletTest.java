package app.payment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.booking2.MenuPresenter;
import app.checkout.ValueSupplier;
import app.factory.ActivityNavigator;
import app.factory.CheckoutInteractor;
import app.messages.BrandConfig;
import app.messages.PassengerProperties;
import app.order.flow.OrderScreen;
import app.payment3.Currency2;
import app.payment3.EntityId;
import app.payment3.Money;
import app.screen3.MenuToggleEvent;
import app.screen3.TripWrapper;
import app.sidemenu.CardType;

import com.lanviren.taxi.android.presentation.topup.TopUpActivity;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerAboutWalletActivity;
import com.lanviren.taxi.passenger.view.CustomerNotEnoughFoundsActivity;
import com.lanviren.taxi.passenger.view.CustomerWalletActivity;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTestRunner;
import testing.Passenger;

/**
 * The wallet from the main page's menu, through its screens' views. Until the launcher reaches
 * the main page, the main page is opened with what signing in gives the session (as SideMenuTest
 * does) and its menu's pick is handed to it.
 */
@RunWith(AppTestRunner.class)
public class WalletTest {
    Passenger app;
    MenuPresenter menu;

    void mainPage() {
        app = new Passenger();
        app.session.pendingMsg = new BrandConfig();
        app.session.clientConfig = new PassengerProperties();
        app.session.orderId = new EntityId(5L, 6L);
        OrderScreen main = new home.OrderScreen(app.screens.viewContext);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), PassengerMainActivity.class)
                .putExtra("controller_id", main.getOrRegisterId());
        Robolectric.buildActivity(PassengerMainActivity.class, page).setup().visible();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        menu = new MenuPresenter(app.screens.viewContext, main);
    }

    @Test
    public void theMenusWalletListsTheWalletsAndOpensItsAboutPage() throws Exception {
        mainPage();
        app.receive(WalletBalanceTest.wallet("Taxi Co", new Money(1500L, Currency2.USD)));
        menu.onEvent(new TripWrapper(MenuToggleEvent.SELECT_MENU_ITEM, CardType.WALLET));
        CustomerWalletActivity wallet = opened(CustomerWalletActivity.class);
        assertEquals(1, ((RecyclerView) wallet.findViewById(R.id.containerCards)).getAdapter().getItemCount());
        TextView about = wallet.findViewById(R.id.wallet_about_button);
        assertEquals("About wallets", about.getText().toString());
        assertEquals(View.VISIBLE, about.getVisibility());

        click(about);
        CustomerAboutWalletActivity page = opened(CustomerAboutWalletActivity.class);
        assertFalse(((TextView) page.findViewById(R.id.id_0017)).getText().toString().isEmpty());
    }

    @Test
    public void theShortOfFundsScreensTopUpOpensTheCardTopUpWithItsAmountField() throws Exception {
        WalletTopUpTest wallet = new WalletTopUpTest();
        wallet.signIn(null);
        CheckoutInteractor screens = wallet.passenger.screens;
        // As BookingEventConsumer opens it when the wallet check finds no usable option.
        screens.flowRunner.run(new home.OrderScreen(screens.viewContext), new ValueSupplier(screens, null, WalletTopUpTest.quote(), 3),
                new ActivityNavigator(screens, 12)).subscribe();
        CustomerNotEnoughFoundsActivity funds = opened(CustomerNotEnoughFoundsActivity.class);
        assertEquals("Top up", ((TextView) funds.findViewById(R.id.activity_not_enough_founds_keep_offline_title)).getText().toString());

        click(funds.findViewById(R.id.top_up_button));
        TopUpActivity topUp = opened(TopUpActivity.class);
        assertEquals("Card", ((TextView) topUp.findViewById(R.id.id_0430)).getText().toString());
        // The amount field's label comes once its design field is inflated (off the main thread).
        TextView label = null;
        for (int i = 0; i < 50 && label == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            label = topUp.findViewById(R.id.id_040c);
        }
        assertEquals("Amount, USD", label.getText().toString());
    }

    /** Clicks are throttled on the computation scheduler: the click, then the main looper until it lands. */
    static void click(View view) throws InterruptedException {
        view.performClick();
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app started last, checked to be of the given type, set up and shown. */
    static <T extends Activity> T opened(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
