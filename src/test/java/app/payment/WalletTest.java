package app.payment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.checkout.ValueSupplier;
import app.factory.ActivityNavigator;
import app.factory.CheckoutInteractor;
import app.messages.TransactionType;
import app.messages.UpdateWalletTransactions;
import app.payment3.Currency2;
import app.payment3.Money;
import app.sidemenu.SideMenuTest;

import com.lanviren.taxi.android.presentation.TransactionsActivity;
import com.lanviren.taxi.android.presentation.topup.TopUpActivity;
import com.lanviren.taxi.android.presentation.transactiondetails.TransactionDetailsActivity;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerAboutWalletActivity;
import com.lanviren.taxi.passenger.view.CustomerNotEnoughFoundsActivity;
import com.lanviren.taxi.passenger.view.CustomerWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.AppTestRunner;
import testing.SignedIn;

import java.util.ArrayList;
import java.util.List;

import storage.KeyValueStore;

/** The wallet from the main page's side menu, through its screens' views. */
@RunWith(AppTestRunner.class)
public class WalletTest {
    @Test
    public void theMenusWalletShowsItsRowsAndOpensItsAboutPage() throws Exception {
        CustomerWalletActivity wallet = wallet(new SignedIn());
        assertEquals(1, ((RecyclerView) wallet.findViewById(R.id.containerCards)).getAdapter().getItemCount());
        // The wallet's card and the action rows show their texts.
        View card = ((RecyclerView) wallet.findViewById(R.id.containerCards)).getLayoutManager().findViewByPosition(0);
        assertEquals("15 USD", ((TextView) card.findViewById(R.id.wallet_row_title)).getText().toString());
        assertEquals("Taxi Co", ((TextView) card.findViewById(R.id.wallet_row_subtitle)).getText().toString());
        TextView about = wallet.findViewById(R.id.wallet_about_button);
        assertEquals("About wallets", about.getText().toString());
        assertEquals(View.VISIBLE, about.getVisibility());

        click(about);
        CustomerAboutWalletActivity page = opened(CustomerAboutWalletActivity.class);
        assertFalse(((TextView) page.findViewById(R.id.id_0017)).getText().toString().isEmpty());
    }

    @Test
    @Config(qualifiers = "h1000dp") // room for the list's rows
    public void theWalletsHistoryRowListsItsTransactionsAndOpensOne() throws Exception {
        SignedIn passenger = new SignedIn();
        click(row(wallet(passenger), "History"));
        TransactionsActivity transactions = opened(TransactionsActivity.class);
        UpdateWalletTransactions update = new UpdateWalletTransactions();
        update.walletId = WalletBalanceTest.WALLET;
        update.transactions = new ArrayList<>(List.of(WalletBalanceTest.transaction(1L, TransactionType.TOP_UP, 5000L)));
        passenger.app.receive(update);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The month's title, then the transaction's date and amount.
        RecyclerView list = transactions.findViewById(R.id.id_0445);
        assertEquals("January", ((TextView) list.getChildAt(0)).getText().toString());
        View transaction = list.getChildAt(1);
        assertEquals("+1 USD", ((TextView) transaction.findViewById(R.id.id_0439)).getText().toString());

        click(transaction);
        TransactionDetailsActivity details = opened(TransactionDetailsActivity.class);
        // Its title and its four rows (amount, date, time, total).
        assertEquals("Top-up", ((TextView) details.findViewById(R.id.header)).getText().toString());
        RecyclerView rows = details.findViewById(R.id.list);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("+1 USD", ((TextView) rows.getChildAt(0).findViewById(R.id.item_cost)).getText().toString());
    }

    /** The wallet from the main page's side menu, for a passenger with one wallet of 15 dollars. */
    static CustomerWalletActivity wallet(SignedIn passenger) {
        // One who has seen the wallet's onboarding, as the app stores it (that screen is #41's).
        ((KeyValueStore) passenger.app.processor.serviceLocator.callLogProvider.get()).putString("ONBOARDING_WALLET_KEY", "true");
        passenger.app.receive(WalletBalanceTest.wallet("Taxi Co", new Money(1500L, Currency2.USD)));
        passenger.main.getMenu().open();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = SideMenuTest.tap(passenger.main, "Wallet");
        assertEquals(CustomerWalletActivity.class.getName(), opened.getComponent().getClassName());
        CustomerWalletActivity wallet = Robolectric.buildActivity(CustomerWalletActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return wallet;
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
        // Continue waits for an amount to top up: off for 0, shown for 7.50.
        TextView proceed = topUp.findViewById(R.id.id_042d);
        EditText amount = topUp.findViewById(R.id.id_040b);
        type(amount, "0");
        assertNotEquals(View.VISIBLE, proceed.getVisibility());
        type(amount, "7.50");
        assertEquals(View.VISIBLE, proceed.getVisibility());
    }

    /** The wallet's action row with that title, if shown. */
    static View row(CustomerWalletActivity wallet, String title) {
        RecyclerView actions = wallet.findViewById(R.id.bottomSheetRecyclerView);
        for (int i = 0; i < actions.getChildCount(); i++) {
            View row = actions.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(android.R.id.title)).getText().toString())) return row;
        }
        return null;
    }

    /** Clicks are throttled on the computation scheduler: the click, then the main looper until it lands. */
    static void click(View view) throws InterruptedException {
        view.performClick();
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Text changes reach the screen like clicks do (throttled on the computation scheduler). */
    static void type(EditText field, String text) throws InterruptedException {
        field.setText(text);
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
