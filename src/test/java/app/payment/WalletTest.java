package app.payment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanviren.taxi.design.customviews.TextField;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.messages.CodeActivationResult;
import app.messages.JoinReferralResponse;
import app.messages.TransactionType;
import app.messages.WalletCouponTopUpRequest;
import app.payment3.WalletTransactionsRequest;
import app.messages.UpdateWalletTransactions;
import app.payment3.Currency2;
import app.payment3.Money;
import app.payment3.EntityId;
import app.payment2.ApiPaymentGateway;
import app.payment2.ApiAddPaymentAccountInfoRequest;
import app.payment2.ApiAddPaymentAccountRequest;
import app.payment2.ApiAddPaymentAccountResponse;
import app.payment2.PaymentGateway;
import app.payment2.ApiAddPaymentAccountInfoResponse;
import app.payment2.CurrencyPaymentGatewaysEntry;
import app.payment2.PaymentChannel;
import app.payment2.PaymentMethod;
import app.payment2.PaymentAccount;
import app.payment2.PaymentAccountStatus;
import app.payment2.PaymentOrder;
import app.payment2.PaymentOrderStatus;
import app.payment2.WalletTopUpRequest;
import app.payment2.WalletTopUpResponse;
import app.payment2.UpdatePaymentAccountsMessage;
import app.payment2.UpdateBrandMerchantRequest;
import app.sidemenu.SideMenuTest;

import com.lanviren.taxi.android.presentation.TopUpConfirmationActivity;
import com.lanviren.taxi.android.presentation.topupstatus.TopUpStatusActivity;
import com.lanviren.taxi.android.presentation.creditcards.AddCreditCardActivity;
import com.lanviren.taxi.android.presentation.TransactionsActivity;
import com.lanviren.taxi.android.presentation.pix.PaymentWithCodeActivity;
import com.lanviren.taxi.android.presentation.pix.PixDetailsActivity;
import com.lanviren.taxi.android.presentation.flocash.PaymentAccountDetailsActivity;
import com.lanviren.taxi.android.presentation.topup.TopUpActivity;
import com.lanviren.taxi.android.presentation.transactiondetails.TransactionDetailsActivity;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerAboutWalletActivity;
import com.lanviren.taxi.passenger.view.CustomerTopUpByCouponActivity;
import com.lanviren.taxi.passenger.view.CustomerWalletActivity;
import com.lanviren.taxi.passenger.view.PassengerDefaultTipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.AppTestRunner;
import testing.StandIn;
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
    public void theWalletsTipRowPicksTheDefaultTip() throws Exception {
        CustomerWalletActivity wallet = wallet(new SignedIn());
        View tipRow = row(wallet, "Coins");
        assertEquals("Free", ((TextView) tipRow.findViewById(android.R.id.summary)).getText().toString());
        click(tipRow);
        PassengerDefaultTipActivity tip = opened(PassengerDefaultTipActivity.class);
        assertEquals("Default tip", ((TextView) tip.findViewById(R.id.default_tip_title)).getText().toString());
        // The tips offered, no tip picked.
        RecyclerView tips = tip.findViewById(R.id.passenger_default_tip_suggestions);
        assertEquals(4, tips.getChildCount());
        assertTrue(tips.getChildAt(0).isSelected());
        assertEquals("10%", ((TextView) tips.getChildAt(2)).getText().toString());

        // A picked tip is stored, closes the sheet and shows on the wallet's row.
        click(tips.getChildAt(2));
        for (int i = 0; i < 20 && !tip.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        assertTrue(tip.isFinishing());
        assertEquals("10%", ((TextView) row(wallet, "Coins").findViewById(android.R.id.summary)).getText().toString());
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
        // The month's title, then the transaction's date and amount.
        RecyclerView list = transactions.findViewById(R.id.id_0445);
        StandIn.until("the transaction listed", () -> list.getChildCount() > 1);
        assertEquals("January", ((TextView) list.getChildAt(0)).getText().toString());
        View transaction = list.getChildAt(1);
        assertEquals("+1 USD", ((TextView) transaction.findViewById(R.id.id_0439)).getText().toString());
        // The list shown to its end asks for more of the wallet's transactions.
        assertEquals(WalletBalanceTest.WALLET, ((WalletTransactionsRequest) passenger.app.sent()).walletId);
        // The older transactions the server then sends join the list.
        update.transactions = new ArrayList<>(List.of(WalletBalanceTest.transaction(2L, TransactionType.TOP_UP, 4000L)));
        passenger.app.receive(update);
        StandIn.until("the older transaction listed", () -> list.getAdapter().getItemCount() > 2);
        assertEquals(3, list.getAdapter().getItemCount());

        click(transaction);
        TransactionDetailsActivity details = opened(TransactionDetailsActivity.class);
        // Its title and its four rows (amount, date, time, total).
        assertEquals("Top-up", ((TextView) details.findViewById(R.id.header)).getText().toString());
        RecyclerView rows = details.findViewById(R.id.list);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("+1 USD", ((TextView) rows.getChildAt(0).findViewById(R.id.item_cost)).getText().toString());
    }

    @Test
    public void theWalletsHistoryWithoutTransactionsSaysSo() throws Exception {
        SignedIn passenger = new SignedIn();
        click(row(wallet(passenger), "History"));
        TransactionsActivity transactions = opened(TransactionsActivity.class);
        UpdateWalletTransactions update = new UpdateWalletTransactions();
        update.walletId = WalletBalanceTest.WALLET;
        update.transactions = new ArrayList<>();
        passenger.app.receive(update);
        View empty = transactions.findViewById(R.id.id_0442);
        StandIn.until("the empty history's text", () -> empty.getVisibility() == View.VISIBLE);
        assertFalse(((TextView) empty.findViewById(R.id.id_0443)).getText().toString().isEmpty());
    }

    @Test
    public void aWalletShortOfMoneyTopsUpByCard() throws Exception {
        SignedIn passenger = new SignedIn();
        ApiPaymentGateway gateway = merchant(passenger);
        // and the passenger's card there.
        PaymentAccount saved = savedCard(passenger, gateway);
        LinearLayoutManager wallets = walletsWithAnother(passenger);
        click(wallets.findViewByPosition(1).findViewById(R.id.wallet_row_action));

        TopUpActivity topUp = opened(TopUpActivity.class);
        TextView proceed = topUp.findViewById(R.id.id_042d);
        EditText amount = (EditText) inflated(topUp, R.id.id_040b);
        // Continue waits for an amount to top up: off for 0, shown for 7.50.
        type(amount, "0");
        assertNotEquals(View.VISIBLE, proceed.getVisibility());
        // Below the card's minimum, Continue shows the minimum on the amount field and opens nothing.
        type(amount, "2");
        click(proceed);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ArrayList<View> minimum = new ArrayList<>();
        topUp.findViewById(R.id.id_042e).findViewsWithText(minimum, "5 USD", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(minimum.isEmpty());
        type(amount, "7.50");
        assertEquals(View.VISIBLE, proceed.getVisibility());

        click(proceed);
        TopUpConfirmationActivity confirm = opened(TopUpConfirmationActivity.class);
        // The confirmation's navigation bar shows its title; it shows the amount to pay; its button sends the top-up from the card.
        assertEquals("Top up", ((TextView) confirm.findViewById(R.id.navigation_title)).getText().toString());
        TextView pay = confirm.findViewById(R.id.top_up_confirmation_button);
        assertEquals("7.50 USD", pay.getText().toString());
        // Its rows: the amount and the card paying.
        RecyclerView rows = confirm.findViewById(R.id.top_up_confirmation_list);
        assertEquals("Amount", ((TextView) rows.getChildAt(0).findViewById(R.id.item_status)).getText().toString());
        assertEquals("7.50 USD", ((TextView) rows.getChildAt(0).findViewById(R.id.item_cost)).getText().toString());
        assertEquals("* 1111", ((TextView) rows.getChildAt(1).findViewById(R.id.item_cost)).getText().toString());
        click(pay);
        WalletTopUpRequest request = (WalletTopUpRequest) passenger.app.sent();
        assertEquals(WalletBalanceTest.WALLET, request.walletId);
        assertEquals(saved.paymentAccountId, request.paymentAccountId);
        assertEquals(750L, (long) request.money.amount);
        // A rejected top-up leaves the confirmation to pay again; the paid answer shows its status.
        WalletTopUpResponse paid = new WalletTopUpResponse();
        paid.paymentOrder = new PaymentOrder();
        paid.paymentOrder.paymentOrderId = new EntityId(1L, 90L);
        paid.paymentOrder.paymentOrderStatus = PaymentOrderStatus.REJECTED;
        paid.paymentOrder.responseData = app.proto3.MessageBytes.serialize(new app.payment3.CardPaymentResponse());
        passenger.app.answer(paid);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isFinishing());
        // Its notice shows on the confirmation's bar.
        ArrayList<View> notice = new ArrayList<>();
        confirm.getWindow().getDecorView().findViewsWithText(notice, "The payment was rejected", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(notice.isEmpty());
        click(pay);
        passenger.app.sent();
        paid.paymentOrder.paymentOrderStatus = PaymentOrderStatus.PAID;
        passenger.app.answer(paid);
        // The status shows the amount and the card paying; its Done closes it, the confirmation and the top-up.
        TopUpStatusActivity status = opened(TopUpStatusActivity.class);
        assertEquals("7.50 USD", ((TextView) status.findViewById(R.id.id_0435)).getText().toString());
        ArrayList<View> message = new ArrayList<>();
        status.getWindow().getDecorView().findViewsWithText(message, "Your wallet was topped up from card * 1111.", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(message.isEmpty());
        click(status.findViewById(R.id.id_0432));
        assertTrue(status.isFinishing());
        assertTrue(confirm.isFinishing());
        assertTrue(topUp.isFinishing());
        // The wallet's list turns to the wallet topped up.
        assertEquals(1, wallets.findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void aCardSwipedOffTheTopUpsCardListIsDeleted() throws Exception {
        SignedIn passenger = new SignedIn();
        ApiPaymentGateway gateway = merchant(passenger);
        PaymentAccount saved = savedCard(passenger, gateway);
        topUp(passenger);
        TopUpActivity topUp = opened(TopUpActivity.class);
        // The top-up's card row opens the passenger's cards; the card swiped off the list is deleted at the server.
        click(topUp.findViewById(R.id.id_042b));
        com.lanviren.taxi.android.presentation.creditcards.CreditCardsActivity list = opened(com.lanviren.taxi.android.presentation.creditcards.CreditCardsActivity.class);
        RecyclerView rows = list.findViewById(R.id.credit_cards_list);
        swipeLeft(rows, rows.getChildAt(0));
        // The server refuses a card with payments in progress: the screen says the card was not deleted and keeps it.
        app.payment2.DeletePaymentAccountResponse refused = new app.payment2.DeletePaymentAccountResponse();
        refused.result = app.payment2.DeletePaymentAccountResult.CARD_HAS_ACTIVE_PAYMENTS;
        app.payment2.DeletePaymentAccountMessage delete = passenger.app.answer(app.payment2.DeletePaymentAccountMessage.class, refused);
        assertEquals(saved.paymentAccountId, delete.paymentAccountId);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> notice = new ArrayList<>();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(notice, "Card not deleted", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(notice.isEmpty());
        // and why.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(notice, "This card has payments in progress. Try again once they are complete", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, notice.size());
        assertEquals(1, rows.getAdapter().getItemCount());
        // Swiped again, the server deletes it and disposes of the account: the row leaves the list.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        swipeLeft(rows, rows.getChildAt(0));
        app.payment2.DeletePaymentAccountResponse deleted = new app.payment2.DeletePaymentAccountResponse();
        deleted.result = app.payment2.DeletePaymentAccountResult.OK;
        passenger.app.answer(app.payment2.DeletePaymentAccountMessage.class, deleted);
        app.payment2.DisposeObjectRequest dispose = new app.payment2.DisposeObjectRequest();
        dispose.type = app.payment2.ReferenceType.PAYMENT_ACCOUNT;
        dispose.objectId = saved.paymentAccountId;
        passenger.app.receive(dispose);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void aCardAddedFromTheCardsListShowsOnIt() throws Exception {
        SignedIn passenger = new SignedIn();
        ApiPaymentGateway gateway = merchant(passenger);
        PaymentAccount saved = savedCard(passenger, gateway);
        topUp(passenger);
        click(opened(TopUpActivity.class).findViewById(R.id.id_042b));
        com.lanviren.taxi.android.presentation.creditcards.CreditCardsActivity list = opened(com.lanviren.taxi.android.presentation.creditcards.CreditCardsActivity.class);
        RecyclerView rows = list.findViewById(R.id.credit_cards_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The list's add button opens the card form; the card the gateway accepts closes it and shows on the list.
        click(list.findViewById(R.id.cards_action_button));
        AddCreditCardActivity add = opened(AddCreditCardActivity.class);
        passenger.app.answer(ApiAddPaymentAccountInfoRequest.class, cardForm(gateway));
        shadowOf(Looper.getMainLooper()).idle();
        type(add.findViewById(R.id.add_card_number), "5555555555554444");
        type(add.findViewById(R.id.add_card_expiry), "01/40");
        type(add.findViewById(R.id.add_card_cvv), "123");
        click(add.findViewById(R.id.add_card_add_button));
        ApiAddPaymentAccountResponse added = accepted(gateway, 78L);
        added.paymentAccount.displayName = "4444";
        passenger.app.answer(ApiAddPaymentAccountRequest.class, added);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(add.isFinishing());
        // The list says so, and lists the card once the server sends the passenger's accounts.
        ArrayList<View> notice = new ArrayList<>();
        list.getWindow().getDecorView().findViewsWithText(notice, "Card added", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(notice.isEmpty());
        UpdatePaymentAccountsMessage accounts = new UpdatePaymentAccountsMessage();
        accounts.paymentAccounts = new ArrayList<>(List.of(saved, added.paymentAccount));
        passenger.app.receive(accounts);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    /** A finger drawn from the row's right edge across to its left, then lifted; the looper runs the row's swipe off. */
    static void swipeLeft(RecyclerView list, View row) throws InterruptedException {
        long t = android.os.SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x - i * list.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, 10f, y, 0));
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
    }

    @Test
    public void aWalletTopsUpByACoupon() throws Exception {
        SignedIn passenger = new SignedIn();
        merchant(passenger, PaymentMethod.BY_COUPON);
        LinearLayoutManager cards = walletsWithAnother(passenger);
        click(cards.findViewByPosition(1).findViewById(R.id.wallet_row_action));

        // The coupon form sends the typed code for the wallet.
        CustomerTopUpByCouponActivity coupon = opened(CustomerTopUpByCouponActivity.class);
        TextField code = coupon.findViewById(R.id.activity_top_up_by_coupon_coupon_input);
        TextView activate = coupon.findViewById(R.id.activity_top_up_by_coupon_submit_button);
        // An empty code leaves Activate off; a typed one shows it.
        type(code, "");
        assertNotEquals(View.VISIBLE, activate.getVisibility());
        type(code, "SPRING10");
        assertEquals(View.VISIBLE, activate.getVisibility());
        click(activate);
        WalletCouponTopUpRequest request = (WalletCouponTopUpRequest) passenger.app.sent();
        assertEquals(WalletBalanceTest.WALLET, request.walletId);
        assertEquals("SPRING10", request.code);
        // An unknown code stays on the form with its error; a good one shows what it added.
        JoinReferralResponse answer = new JoinReferralResponse();
        answer.result = CodeActivationResult.NOT_FOUND;
        passenger.app.answer(answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(code.getErrorText().isEmpty());
        assertFalse(coupon.isFinishing());
        click(activate);
        passenger.app.sent();
        answer.result = CodeActivationResult.EXPIRED; // an expired code says so
        passenger.app.answer(answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The coupon code has expired", code.getErrorText());
        click(activate);
        passenger.app.sent();
        answer.result = CodeActivationResult.SUCCEEDED;
        answer.amount = new Money(500L, Currency2.USD);
        passenger.app.answer(answer);
        TopUpStatusActivity status = opened(TopUpStatusActivity.class);
        assertEquals("5 USD", ((TextView) status.findViewById(R.id.id_0435)).getText().toString());
        // Done on the status closes it and the coupon form.
        click(status.findViewById(R.id.id_0432));
        assertTrue(status.isFinishing());
        assertTrue(coupon.isFinishing());
        // The wallet's list turns to the wallet topped up.
        assertEquals(1, cards.findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void aWalletsPixTopUpAsksForThePayersDetails() throws Exception {
        SignedIn passenger = withPhone();
        ApiPaymentGateway gateway = merchant(passenger, PaymentMethod.BY_PIX);
        topUp(passenger);
        // Without a Pix account, the top-up asks for the payer's details: its document types listed, CPF picked.
        PixDetailsActivity pix = opened(PixDetailsActivity.class);
        RecyclerView types = pix.findViewById(R.id.pix_documents_list);
        assertEquals("CPF", ((TextView) types.getChildAt(0)).getText().toString());
        assertTrue(types.getChildAt(0).isSelected());
        click(types.getChildAt(1));
        assertTrue(types.getChildAt(1).isSelected());
        assertFalse(types.getChildAt(0).isSelected());
        // The session's phone is filled in, its national number (ModelSelector 8, the form's phone field).
        assertEquals("15112345678", ((TextField) pix.findViewById(R.id.pix_amount_field)).getText());
        // Continue saves the details at the Pix gateway (document, name, email, the full phone); the saved account closes the form.
        type(pix.findViewById(R.id.pix_name_field), "11222333000181");
        type(pix.findViewById(R.id.pix_document_field), "Ana Silva");
        // Without the email, Continue shows its error on that field and sends nothing.
        TextField email = pix.findViewById(R.id.pix_bank_field);
        click(pix.findViewById(R.id.pix_done_button));
        assertEquals("Required field", email.getErrorText());
        assertFalse(passenger.app.sent() instanceof ApiAddPaymentAccountRequest);
        type(email, "ana@");
        // Typing clears the field's error; an address without its domain is refused with its own error.
        assertNull(email.getErrorText());
        click(pix.findViewById(R.id.pix_done_button));
        assertEquals("Invalid email", email.getErrorText());
        type(email, "ana@example.com");
        click(pix.findViewById(R.id.pix_done_button));
        ApiAddPaymentAccountResponse saved = accepted(gateway, 78L);
        ApiAddPaymentAccountRequest save = passenger.app.answer(ApiAddPaymentAccountRequest.class, saved);
        assertEquals(gateway.paymentGatewayId, save.paymentGatewayId);
        assertEquals("+4915112345678", save.data.get(save.data.size() - 1).value);
        assertTrue(pix.isFinishing());
        // The saved account comes in the passenger's accounts; the top-up goes on to its amount and confirmation.
        UpdatePaymentAccountsMessage accounts = new UpdatePaymentAccountsMessage();
        accounts.paymentAccounts = new ArrayList<>(List.of(saved.paymentAccount));
        passenger.app.receive(accounts);
        TopUpActivity topUp = opened(TopUpActivity.class);
        TopUpConfirmationActivity confirm = paid(topUp, "7.50");
        // Paying sends the top-up from the Pix account; its answer with the Pix code opens the code screen.
        app.payment3.PixPaymentResponseData qr = new app.payment3.PixPaymentResponseData();
        qr.qrCodeData = "00020126PIX";
        WalletTopUpResponse pending = authorized(91L, app.proto3.MessageBytes.serialize(qr));
        WalletTopUpRequest request = passenger.app.answer(WalletTopUpRequest.class, pending);
        assertEquals(saved.paymentAccount.paymentAccountId, request.paymentAccountId);
        assertEquals(750L, (long) request.money.amount);
        PaymentWithCodeActivity code = opened(PaymentWithCodeActivity.class);
        // Its copy button puts the Pix code on the clipboard.
        click(code.findViewById(R.id.pix_code_button));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("00020126PIX", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The order paid closes the code screen and shows the top-up's status; its Done closes it and the top-up.
        app.payment2.ApiUpdateTopUpPaymentOrderMessage update = new app.payment2.ApiUpdateTopUpPaymentOrderMessage();
        update.paymentOrder = pending.paymentOrder;
        update.paymentOrder.paymentOrderStatus = PaymentOrderStatus.PAID;
        passenger.app.receive(update);
        TopUpStatusActivity status = opened(TopUpStatusActivity.class);
        assertTrue(code.isFinishing());
        assertEquals("7.50 USD", ((TextView) status.findViewById(R.id.id_0435)).getText().toString());
        ArrayList<View> message = new ArrayList<>();
        status.getWindow().getDecorView().findViewsWithText(message, "Your wallet was topped up with Pix.", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(message.isEmpty());
        click(status.findViewById(R.id.id_0432));
        assertTrue(status.isFinishing());
        assertTrue(confirm.isFinishing());
        assertTrue(topUp.isFinishing());
    }

    /** Once the Pix code has expired, its button asks for a new one; a request that fails leaves the screen open, the button on again. */
    @Test
    public void aNewPixCodeThatFailsLeavesTheCodeScreenOpen() throws Exception {
        SignedIn passenger = withPhone();
        ApiPaymentGateway gateway = merchant(passenger, PaymentMethod.BY_PIX);
        UpdatePaymentAccountsMessage accounts = new UpdatePaymentAccountsMessage();
        accounts.paymentAccounts = new ArrayList<>(List.of(accepted(gateway, 78L).paymentAccount));
        passenger.app.receive(accounts);
        topUp(passenger);
        paid(opened(TopUpActivity.class), "7.50");
        app.payment3.PixPaymentResponseData qr = new app.payment3.PixPaymentResponseData();
        qr.qrCodeData = "00020126PIX";
        io.reactivex.rxjava3.schedulers.TestScheduler clock = new io.reactivex.rxjava3.schedulers.TestScheduler();
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        List<Throwable> errors = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> errors.add(error));
        try {
            passenger.app.answer(WalletTopUpRequest.class, authorized(91L, app.proto3.MessageBytes.serialize(qr)));
            PaymentWithCodeActivity code = opened(PaymentWithCodeActivity.class);
            clock.advanceTimeBy(15, java.util.concurrent.TimeUnit.MINUTES);
            Thread.sleep(500);
            click(code.findViewById(R.id.pix_code_button));
            passenger.app.answer(WalletTopUpRequest.class, request -> null);
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(code.isFinishing());
            assertTrue(code.findViewById(R.id.pix_code_button).isEnabled());
        } finally {
            io.reactivex.rxjava3.plugins.RxJavaPlugins.setComputationSchedulerHandler(null);
            Thread.currentThread().setUncaughtExceptionHandler(previous);
        }
        assertEquals(List.of(), errors);
    }

    @Test
    public void aCouponTheServerDisposesLeavesTheCouponsList() throws Exception {
        SignedIn passenger = new SignedIn();
        app.messages.ClientCoupon coupon = new app.messages.ClientCoupon();
        coupon.couponId = new EntityId(1L, 9L);
        coupon.companyName = "Taxi Co";
        coupon.discountBonus = 10;
        coupon.status = app.messages.CouponStatus.ACTIVE;
        passenger.app.receive(coupon);
        StandIn.openMenu(passenger.main);
        shadowOf(Looper.getMainLooper()).idle();
        Activity promo = Robolectric.buildActivity(com.lanviren.taxi.android.presentation.view.ListPageActivity.class, SideMenuTest.tap(passenger.main, "Promo codes")).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(((RecyclerView) promo.findViewById(R.id.listpage_list)).getLayoutManager().findViewByPosition(0));
        Activity coupons = opened(com.lanviren.taxi.passenger.view.CustomerCouponsActivity.class);
        RecyclerView list = coupons.findViewById(R.id.coupons_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // The server's disposal of the coupon takes it off the list.
        app.payment2.DisposeObjectRequest dispose = new app.payment2.DisposeObjectRequest();
        dispose.type = app.payment2.ReferenceType.COUPON;
        dispose.objectId = coupon.couponId;
        passenger.app.receive(dispose);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aWalletsFawryTopUpAsksForThePayersAccountDetails() throws Exception {
        SignedIn passenger = withPhone();
        ApiPaymentGateway gateway = merchant(passenger, PaymentMethod.BY_FAWRY);
        topUp(passenger);
        // Without a Fawry account, the top-up asks for the payer's email and phone.
        PaymentAccountDetailsActivity details = opened(PaymentAccountDetailsActivity.class);
        // Continue saves the email and the full phone at the Fawry gateway: the session's phone, filled in as its
        // region's prefix and its national number.
        ApiAddPaymentAccountResponse saved = accepted(gateway, 79L);
        ApiAddPaymentAccountRequest save = savedWithTheEmail(passenger, details, saved);
        assertEquals("+49", ((TextView) details.findViewById(R.id.phone_block_country)).getText().toString());
        assertEquals("15112345678", ((TextField) details.findViewById(R.id.phone_block_number)).getText());
        assertEquals("ana@example.com", save.data.get(0).value);
        assertEquals("+4915112345678", save.data.get(1).value);
        // The saved account comes in the passenger's accounts; the top-up goes on to its amount and sends it from the account.
        UpdatePaymentAccountsMessage accounts = new UpdatePaymentAccountsMessage();
        app.payment3.FawryAccountResponseData stored = new app.payment3.FawryAccountResponseData();
        stored.customerMobile = "+201001234567";
        stored.customerEmail = "ana@example.com";
        saved.paymentAccount.responseData = app.proto3.MessageBytes.serialize(stored);
        accounts.paymentAccounts = new ArrayList<>(List.of(saved.paymentAccount));
        passenger.app.receive(accounts);
        TopUpActivity topUp = opened(TopUpActivity.class);
        type(inflated(topUp, R.id.id_040b), "7.50");
        // The top-up shows the account's mobile; its row opens the account's form filled in with its email and mobile.
        TextView account = (TextView) ((android.view.ViewGroup) topUp.findViewById(R.id.id_042b)).getChildAt(0);
        assertEquals("+201001234567", account.getText().toString());
        click(topUp.findViewById(R.id.id_042b));
        PaymentAccountDetailsActivity change = opened(PaymentAccountDetailsActivity.class);
        TextField storedEmail = change.findViewById(R.id.id_02da);
        for (int i = 0; i < 40 && storedEmail.getText() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("ana@example.com", storedEmail.getText());
        assertEquals("1001234567", ((TextField) change.findViewById(R.id.phone_block_number)).getText());
        click(change.findViewById(R.id.navigation_route));
        click(topUp.findViewById(R.id.id_042d));
        click(opened(TopUpConfirmationActivity.class).findViewById(R.id.top_up_confirmation_button));
        // Paying sends the top-up from the Fawry account; its answer with the reference number opens the code screen.
        app.payment3.FawryPaymentResponseData reference = new app.payment3.FawryPaymentResponseData();
        reference.referenceNumber = "9876543";
        WalletTopUpResponse pending = authorized(92L, app.proto3.MessageBytes.serialize(reference));
        WalletTopUpRequest request = passenger.app.answer(WalletTopUpRequest.class, pending);
        assertEquals(saved.paymentAccount.paymentAccountId, request.paymentAccountId);
        assertEquals(750L, (long) request.money.amount);
        PaymentWithCodeActivity code = opened(PaymentWithCodeActivity.class);
        ArrayList<View> shown = new ArrayList<>();
        code.getWindow().getDecorView().findViewsWithText(shown, "9876543", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());
    }

    @Test
    public void aWalletsMtnTopUpAsksForThePayersPersonalData() throws Exception {
        SignedIn passenger = withPhone();
        ApiPaymentGateway gateway = merchant(passenger, PaymentMethod.BY_MTN);
        topUp(passenger);
        // Without an MTN account, the top-up asks for the payer's name, surname, email and phone.
        PaymentAccountDetailsActivity details = opened(PaymentAccountDetailsActivity.class);
        type(details.findViewById(R.id.id_02db), "Ana");
        type(details.findViewById(R.id.id_02dc), "Silva");
        // Continue saves the details at the MTN gateway, with the session's phone as filled in.
        ApiAddPaymentAccountResponse saved = accepted(gateway, 80L);
        ApiAddPaymentAccountRequest save = savedWithTheEmail(passenger, details, saved);
        assertEquals("Ana", save.data.get(0).value);
        assertEquals("+4915112345678", save.data.get(3).value);
        // The saved account comes in the passenger's accounts; the top-up goes on to its screen, whose account row shows
        // the account's phone with the MTN icon.
        UpdatePaymentAccountsMessage accounts = new UpdatePaymentAccountsMessage();
        app.payment3.MtnAccountResponseData stored = new app.payment3.MtnAccountResponseData();
        stored.phoneNumber = "+4915112345678";
        saved.paymentAccount.responseData = app.proto3.MessageBytes.serialize(stored);
        saved.paymentAccount.minimumPaymentAmount = new app.payment2.Money();
        saved.paymentAccount.minimumPaymentAmount.amount = 500L;
        saved.paymentAccount.minimumPaymentAmount.currency = app.payment2.Currency2.USD;
        accounts.paymentAccounts = new ArrayList<>(List.of(saved.paymentAccount));
        passenger.app.receive(accounts);
        TopUpActivity topUp = opened(TopUpActivity.class);
        TextView account = (TextView) ((android.view.ViewGroup) inflated(topUp, R.id.id_042b)).getChildAt(0);
        assertEquals("+4915112345678", account.getText().toString());
        android.widget.ImageView icon = topUp.findViewById(R.id.id_042c);
        assertEquals(R.drawable.payment_mtn, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Below the account's minimum, Continue shows the minimum on the amount field and opens nothing.
        keepsToTheMinimum(topUp);
        // At the minimum or above, Continue goes on to the confirmation, which sends the top-up from the MTN account by MTN.
        TopUpConfirmationActivity confirm = paid(topUp, "7.50");
        app.payment3.MtnPaymentResponseData instruction = new app.payment3.MtnPaymentResponseData();
        instruction.paymentInstruction = "Dial *165# to approve";
        WalletTopUpResponse pending = authorized(93L, app.proto3.MessageBytes.serialize(instruction));
        WalletTopUpRequest request = passenger.app.answer(WalletTopUpRequest.class, pending);
        assertEquals(saved.paymentAccount.paymentAccountId, request.paymentAccountId);
        assertEquals(750L, (long) request.money.amount);
        assertArrayEquals(app.proto3.MessageBytes.serialize(new app.payment3.MtnPaymentRequestData()), request.requestData);
        // The answer's instruction opens the instructions screen under its header; the order paid closes it and shows the status, whose Done closes the top-up.
        PaymentAccountDetailsActivity instructions = opened(PaymentAccountDetailsActivity.class);
        assertEquals("How to pay", ((TextView) instructions.findViewById(R.id.title)).getText().toString());
        assertEquals("Dial *165# to approve", ((TextView) instructions.findViewById(R.id.instructions)).getText().toString());
        app.payment2.ApiUpdateTopUpPaymentOrderMessage update = new app.payment2.ApiUpdateTopUpPaymentOrderMessage();
        update.paymentOrder = pending.paymentOrder;
        update.paymentOrder.paymentOrderStatus = PaymentOrderStatus.PAID;
        passenger.app.receive(update);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(instructions.isFinishing());
        TopUpStatusActivity status = opened(TopUpStatusActivity.class);
        assertEquals("7.50 USD", ((TextView) status.findViewById(R.id.id_0435)).getText().toString());
        click(status.findViewById(R.id.id_0432));
        assertTrue(confirm.isFinishing());
        assertTrue(topUp.isFinishing());
    }

    @Test
    public void aWalletsMpesaTopUpShowsTheServersInstruction() throws Exception {
        SignedIn passenger = withPhone();
        ApiPaymentGateway gateway = merchant(passenger, PaymentMethod.BY_MPESA);
        // The passenger's M-Pesa account at the gateway: the top-up opens on its screen, with the account's phone and the M-Pesa icon.
        PaymentAccount account = accepted(gateway, 82L).paymentAccount;
        app.payment3.MpesaAccountResponse stored = new app.payment3.MpesaAccountResponse();
        stored.phoneNumber = "+254712345678";
        account.responseData = app.proto3.MessageBytes.serialize(stored);
        UpdatePaymentAccountsMessage accounts = new UpdatePaymentAccountsMessage();
        accounts.paymentAccounts = new ArrayList<>(List.of(account));
        passenger.app.receive(accounts);
        topUp(passenger);
        TopUpActivity topUp = opened(TopUpActivity.class);
        TextView phone = (TextView) ((android.view.ViewGroup) inflated(topUp, R.id.id_042b)).getChildAt(0);
        assertEquals("+254712345678", phone.getText().toString());
        assertEquals(R.drawable.payment_mpesa, shadowOf(((android.widget.ImageView) topUp.findViewById(R.id.id_042c)).getDrawable()).getCreatedFromResId());
        // 7.50 goes to the server from the account by M-Pesa; the answer's instruction shows; the order paid closes the top-up.
        TopUpConfirmationActivity confirm = paid(topUp, "7.50");
        app.payment3.MpesaPaymentResponseData instruction = new app.payment3.MpesaPaymentResponseData();
        instruction.paymentInstruction = "Enter your M-Pesa PIN";
        WalletTopUpResponse pending = authorized(95L, app.proto3.MessageBytes.serialize(instruction));
        WalletTopUpRequest request = passenger.app.answer(WalletTopUpRequest.class, pending);
        assertEquals(account.paymentAccountId, request.paymentAccountId);
        assertArrayEquals(app.proto3.MessageBytes.serialize(new app.payment3.MpesaPaymentRequestData()), request.requestData);
        PaymentAccountDetailsActivity instructions = opened(PaymentAccountDetailsActivity.class);
        assertEquals("Enter your M-Pesa PIN", ((TextView) instructions.findViewById(R.id.instructions)).getText().toString()); // the paid order ends it as the MTN one's
    }

    @Test
    public void aWalletsGoPayTopUpKeepsToTheAccountsMinimumAndOpensGoPay() throws Exception {
        app.payment3.GoPayPaymentResponse link = new app.payment3.GoPayPaymentResponse();
        link.paymentLink = "gojek://pay/94";
        walletAppTopUp(PaymentMethod.BY_GOPAY, link, "Open GoPay", "gojek://pay/94");
    }

    @Test
    public void aWalletsDanaTopUpKeepsToTheAccountsMinimumAndOpensDana() throws Exception {
        app.payment3.DanaWalletPaymentResponse link = new app.payment3.DanaWalletPaymentResponse();
        link.paymentLink = "https://link.dana.id/pay/94";
        walletAppTopUp(PaymentMethod.BY_DANA_E_WALLET, link, "Open DANA", "https://link.dana.id/pay/94");
    }

    @Test
    public void aWalletsGoPayTopUpWithoutAnAccountAsksForAGoPayAccount() throws Exception {
        walletAppAccountAdded(PaymentMethod.BY_GOPAY, new app.payment3.GoPayAccountRequestData());
    }

    @Test
    public void aWalletsDanaTopUpWithoutAnAccountAsksForADanaAccount() throws Exception {
        walletAppAccountAdded(PaymentMethod.BY_DANA_E_WALLET, new app.payment3.DanaWalletAccountRequestData());
    }

    /** A wallet-app top-up with no account at the way's gateway yet: paying asks the gateway for one, with that way's request data. */
    static void walletAppAccountAdded(PaymentMethod way, app.payment3.PaymentAccountRequestData data) throws Exception {
        SignedIn passenger = withPhone();
        ApiPaymentGateway gateway = merchant(passenger, way);
        topUp(passenger);
        TopUpActivity topUp = opened(TopUpActivity.class);
        paid(topUp, "7.50");
        ApiAddPaymentAccountRequest add = passenger.app.answer(ApiAddPaymentAccountRequest.class, accepted(gateway, 81L));
        assertEquals(gateway.paymentGatewayId, add.paymentGatewayId);
        assertArrayEquals(app.proto3.MessageBytes.serialize(data), add.requestData);
    }

    /** The amount typed on the top-up, Continue, and Pay on its confirmation, which it returns. */
    static TopUpConfirmationActivity paid(TopUpActivity topUp, String amount) throws InterruptedException {
        type(inflated(topUp, R.id.id_040b), amount);
        click(topUp.findViewById(R.id.id_042d));
        TopUpConfirmationActivity confirm = opened(TopUpConfirmationActivity.class);
        click(confirm.findViewById(R.id.top_up_confirmation_button));
        return confirm;
    }

    /** Below the account's 5 dollar minimum, Continue shows the minimum on the amount field and opens nothing. */
    static void keepsToTheMinimum(TopUpActivity topUp) throws InterruptedException {
        type(inflated(topUp, R.id.id_040b), "2");
        click(topUp.findViewById(R.id.id_042d));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ArrayList<View> minimum = new ArrayList<>();
        topUp.findViewById(R.id.id_042e).findViewsWithText(minimum, "5 USD", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(minimum.isEmpty());
    }

    /** The server's answer to a top-up: its payment order (that id) authorized, with that way's response data. */
    static WalletTopUpResponse authorized(long id, byte[] responseData) {
        WalletTopUpResponse pending = new WalletTopUpResponse();
        pending.paymentOrder = new PaymentOrder();
        pending.paymentOrder.paymentOrderId = new EntityId(1L, id);
        pending.paymentOrder.paymentOrderStatus = PaymentOrderStatus.AUTHORIZED;
        pending.paymentOrder.responseData = responseData;
        return pending;
    }

    /**
     * A wallet-app top-up (the merchant's top-up method) from the wallet: below its account's 5 dollar minimum Continue
     * opens nothing; 7.50 goes to the server from the account; its answer (that response data) shows the dialog whose
     * button opens the payment link in the wallet app; the order paid closes the top-up.
     */
    static void walletAppTopUp(PaymentMethod way, app.proto3.Message2 link, String button, String url) throws Exception {
        java.io.ByteArrayOutputStream answer = new java.io.ByteArrayOutputStream();
        link.writeFields(new app.helper.MessageWriter(answer), false, null);
        SignedIn passenger = withPhone();
        ApiPaymentGateway gateway = merchant(passenger, way);
        PaymentAccount account = accepted(gateway, 81L).paymentAccount;
        account.minimumPaymentAmount = new app.payment2.Money();
        account.minimumPaymentAmount.amount = 500L;
        account.minimumPaymentAmount.currency = app.payment2.Currency2.USD;
        UpdatePaymentAccountsMessage accounts = new UpdatePaymentAccountsMessage();
        accounts.paymentAccounts = new ArrayList<>(List.of(account));
        passenger.app.receive(accounts);
        topUp(passenger);
        TopUpActivity topUp = opened(TopUpActivity.class);
        keepsToTheMinimum(topUp);
        TopUpConfirmationActivity confirm = paid(topUp, "7.50");
        WalletTopUpResponse pending = authorized(94L, answer.toByteArray());
        WalletTopUpRequest request = passenger.app.answer(WalletTopUpRequest.class, pending);
        assertEquals(account.paymentAccountId, request.paymentAccountId);
        assertEquals(750L, (long) request.money.amount);
        ArrayList<View> open = new ArrayList<>();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(open, button, View.FIND_VIEWS_WITH_TEXT);
        click(open.get(0));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        app.payment2.ApiUpdateTopUpPaymentOrderMessage update = new app.payment2.ApiUpdateTopUpPaymentOrderMessage();
        update.paymentOrder = pending.paymentOrder;
        update.paymentOrder.paymentOrderStatus = PaymentOrderStatus.PAID;
        passenger.app.receive(update);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.isFinishing());
        assertTrue(topUp.isFinishing());
    }

    /** A passenger signed in with a phone (the payment ways' forms fill it in). */
    static SignedIn withPhone() {
        app.payment3.AuthSucceededResponse login = SignedIn.login();
        login.account = new app.payment3.AccountInfo();
        login.account.phone = "+4915112345678";
        return new SignedIn(login);
    }

    /** The top-up of the passenger's wallet, short of 5 dollars, from its card's action. */
    static void topUp(SignedIn passenger) throws InterruptedException {
        CustomerWalletActivity wallet = wallet(passenger, new Money(-500L, Currency2.USD));
        View card = ((RecyclerView) wallet.findViewById(R.id.containerCards)).getLayoutManager().findViewByPosition(0);
        click(card.findViewById(R.id.wallet_row_action));
    }

    /**
     * The account form's Continue: without the email, its required error on that field and nothing sent; with it, the
     * account's save at the form's gateway, answered as given, and the form closed. Returns the save sent.
     */
    static ApiAddPaymentAccountRequest savedWithTheEmail(SignedIn passenger, PaymentAccountDetailsActivity details, ApiAddPaymentAccountResponse saved) throws InterruptedException {
        TextField email = details.findViewById(R.id.id_02da);
        click(details.findViewById(R.id.id_02d9));
        assertEquals("Please enter your email", email.getErrorText());
        assertFalse(passenger.app.sent() instanceof ApiAddPaymentAccountRequest);
        type(email, "ana@example.com");
        click(details.findViewById(R.id.id_02d9));
        ApiAddPaymentAccountRequest save = passenger.app.answer(ApiAddPaymentAccountRequest.class, saved);
        assertEquals(saved.paymentAccount.paymentGatewayId, save.paymentGatewayId);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(details.isFinishing());
        return save;
    }

    /** The gateway's answer to an account save: the account of that id, of the gateway's way, accepted. */
    static ApiAddPaymentAccountResponse accepted(ApiPaymentGateway gateway, long id) {
        ApiAddPaymentAccountResponse saved = new ApiAddPaymentAccountResponse();
        saved.paymentAccount = new PaymentAccount();
        saved.paymentAccount.paymentAccountId = new EntityId(1L, id);
        saved.paymentAccount.paymentGatewayId = gateway.paymentGatewayId;
        saved.paymentAccount.paymentType = gateway.paymentType;
        saved.paymentAccount.status = PaymentAccountStatus.ACCEPTED;
        return saved;
    }

    /** The wallet's merchant, which takes cards in dollars at its gateway (returned). */
    /** The passenger's accepted card at the gateway (its last digits 1111, a top-up of 5 at least), as the server sends it. */
    static PaymentAccount savedCard(SignedIn passenger, ApiPaymentGateway gateway) {
        PaymentAccount saved = new PaymentAccount();
        saved.paymentType = PaymentChannel.BY_CARD;
        saved.paymentGatewayId = gateway.paymentGatewayId;
        saved.paymentAccountId = new EntityId(1L, 77L);
        saved.status = PaymentAccountStatus.ACCEPTED;
        saved.displayName = "1111";
        saved.transactionalFee = new app.payment2.ApiFee();
        saved.transactionalFee.type = app.payment3.FeeType.TRANSACTIONAL;
        saved.transactionalFee.values = new ArrayList<>(List.of(new app.payment2.ApiFeeValue()));
        saved.minimumPaymentAmount = new app.payment2.Money();
        saved.minimumPaymentAmount.amount = 500L;
        saved.minimumPaymentAmount.currency = app.payment2.Currency2.USD;
        UpdatePaymentAccountsMessage cards = new UpdatePaymentAccountsMessage();
        cards.paymentAccounts = new ArrayList<>(List.of(saved));
        passenger.app.receive(cards);
        return saved;
    }

    /** The gateway's add-card rules: its form asks for the card's number, expiry and CVV (the form takes those fields' text). */
    static ApiAddPaymentAccountInfoResponse cardForm(ApiPaymentGateway gateway) throws IllegalAccessException {
        app.payment2.PayGateAddPaymentAccountInfo info = new app.payment2.PayGateAddPaymentAccountInfo();
        info.paymentGatewayId = gateway.paymentGatewayId;
        info.paymentGateway = PaymentGateway.PAY_GATE;
        for (java.lang.reflect.Field flag : app.payment2.PayGateAddPaymentAccountInfo.class.getDeclaredFields()) {
            if (flag.getType() == Boolean.class) {
                flag.set(info, List.of("cardNumberRequired", "expirationDateRequired", "cvvRequired").contains(flag.getName()));
            }
        }
        ApiAddPaymentAccountInfoResponse rules = new ApiAddPaymentAccountInfoResponse();
        rules.addPaymentAccountInfos = new ArrayList<>(List.of(info));
        return rules;
    }

    public static ApiPaymentGateway merchant(SignedIn passenger) {
        return merchant(passenger, PaymentMethod.BY_CARD);
    }

    /** The wallet's merchant, which takes cards (or Pix, Fawry, MTN, GoPay, DANA) in dollars at its gateway (returned), and tops up by that way. */
    static ApiPaymentGateway merchant(SignedIn passenger, PaymentMethod topUp) {
        ApiPaymentGateway gateway = new ApiPaymentGateway();
        gateway.paymentGatewayId = new EntityId(1L, 5L);
        gateway.paymentType = topUp == PaymentMethod.BY_PIX || topUp == PaymentMethod.BY_FAWRY || topUp == PaymentMethod.BY_MTN || topUp == PaymentMethod.BY_MPESA || topUp == PaymentMethod.BY_GOPAY || topUp == PaymentMethod.BY_DANA_E_WALLET ? PaymentChannel.valueOf(topUp.name()) : PaymentChannel.BY_CARD;
        CurrencyPaymentGatewaysEntry dollars = new CurrencyPaymentGatewaysEntry();
        dollars.currency = app.payment2.Currency2.USD;
        dollars.paymentGateways = new ArrayList<>(List.of(gateway));
        UpdateBrandMerchantRequest merchant = new UpdateBrandMerchantRequest();
        merchant.merchantId = new EntityId(1L, 3L);
        merchant.merchantName = "Taxi Co";
        merchant.availableTopUpMethods = new ArrayList<>(List.of(topUp));
        merchant.currencyPaymentGatewaysEntries = new ArrayList<>(List.of(dollars));
        passenger.app.receive(merchant);
        return gateway;
    }

    /**
     * The wallet from the main page's side menu (its cards' list returned), for a passenger with a wallet at another
     * merchant, the list's first, and the merchant's own wallet short of 5 dollars, the second.
     */
    static LinearLayoutManager walletsWithAnother(SignedIn passenger) {
        app.messages.UpdateWallet other = WalletBalanceTest.wallet("Other Co", new Money(100L, Currency2.USD));
        other.walletId = new EntityId(1L, 20L);
        other.merchantId = new EntityId(1L, 4L);
        passenger.app.receive(other);
        CustomerWalletActivity wallet = wallet(passenger, new Money(-500L, Currency2.USD));
        LinearLayoutManager cards = (LinearLayoutManager) ((RecyclerView) wallet.findViewById(R.id.containerCards)).getLayoutManager();
        assertEquals(0, cards.findFirstCompletelyVisibleItemPosition());
        return cards;
    }

    /** The wallet from the main page's side menu, for a passenger with one wallet of 15 dollars. */
    /** From the main page, the wallet's tip row: the tip at that place of its list picked (the sheet closed); the wallet. */
    public static CustomerWalletActivity defaultTip(SignedIn passenger, int index) throws InterruptedException {
        CustomerWalletActivity wallet = wallet(passenger);
        click(row(wallet, "Coins"));
        PassengerDefaultTipActivity tip = opened(PassengerDefaultTipActivity.class);
        click(((RecyclerView) tip.findViewById(R.id.passenger_default_tip_suggestions)).getChildAt(index));
        for (int i = 0; i < 20 && !tip.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        assertTrue(tip.isFinishing());
        return wallet;
    }

    static CustomerWalletActivity wallet(SignedIn passenger) {
        return wallet(passenger, new Money(1500L, Currency2.USD));
    }

    @Test
    public void aWalletWithoutACardAddsOneToTopUp() throws Exception {
        SignedIn passenger = new SignedIn();
        ApiPaymentGateway gateway = merchant(passenger);
        CustomerWalletActivity wallet = wallet(passenger, new Money(-500L, Currency2.USD));
        View card = ((RecyclerView) wallet.findViewById(R.id.containerCards)).getLayoutManager().findViewByPosition(0);
        click(card.findViewById(R.id.wallet_row_action));
        AddCreditCardActivity add = opened(AddCreditCardActivity.class);
        passenger.app.answer(ApiAddPaymentAccountInfoRequest.class, cardForm(gateway));
        shadowOf(Looper.getMainLooper()).idle();
        // A number that fails its check leaves Add off; a good one shows it.
        View addButton = add.findViewById(R.id.add_card_add_button);
        type(add.findViewById(R.id.add_card_number), "4111111111111112");
        type(add.findViewById(R.id.add_card_expiry), "01/40");
        type(add.findViewById(R.id.add_card_cvv), "123");
        assertNotEquals(View.VISIBLE, addButton.getVisibility());
        type(add.findViewById(R.id.add_card_number), "4111111111111111");
        assertEquals(View.VISIBLE, addButton.getVisibility());

        click(addButton);
        ApiAddPaymentAccountRequest request = (ApiAddPaymentAccountRequest) passenger.app.sent();
        assertEquals("4111111111111111", request.data.get(0).value);
        // A declined card stays on the form to try again; an accepted one closes it and the top-up goes on.
        ApiAddPaymentAccountResponse added = new ApiAddPaymentAccountResponse();
        added.paymentAccount = new PaymentAccount();
        added.paymentAccount.paymentAccountId = new EntityId(1L, 77L);
        added.paymentAccount.paymentGatewayId = gateway.paymentGatewayId;
        added.paymentAccount.status = PaymentAccountStatus.REJECTED;
        app.payment2.ApiPaymentError declined = new app.payment2.ApiPaymentError();
        declined.paymentErrorType = app.payment2.PaymentErrorType.CARD_ERROR;
        declined.message = "Card declined";
        added.paymentAccount.errors = new ArrayList<>(List.of(declined));
        passenger.app.answer(added);
        shadowOf(Looper.getMainLooper()).idle();
        // The gateway's reason is shown on the form.
        ArrayList<View> reason = new ArrayList<>();
        add.getWindow().getDecorView().findViewsWithText(reason, "Card declined", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(View.VISIBLE, reason.get(0).getVisibility());
        assertFalse(add.isFinishing());
        click(addButton);
        passenger.app.sent();
        added.paymentAccount.errors = null;
        added.paymentAccount.status = PaymentAccountStatus.ACCEPTED;
        passenger.app.answer(added);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(add.isFinishing());
        // The added card takes the top-up on to its amount.
        TopUpActivity topUp = opened(TopUpActivity.class);
        assertNotNull(inflated(topUp, R.id.id_040b));
    }

    /** The wallet from the main page's side menu, for a passenger with one wallet of that balance. */
    static CustomerWalletActivity wallet(SignedIn passenger, Money balance) {
        // One who has seen the wallet's onboarding, as the app stores it.
        ((KeyValueStore) passenger.app.processor.serviceLocator.callLogProvider.get()).putString("ONBOARDING_WALLET_KEY", "true");
        passenger.app.receive(WalletBalanceTest.wallet("Taxi Co", balance));
        StandIn.openMenu(passenger.main);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = SideMenuTest.tap(passenger.main, "Wallet");
        assertEquals(CustomerWalletActivity.class.getName(), opened.getComponent().getClassName());
        CustomerWalletActivity wallet = Robolectric.buildActivity(CustomerWalletActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return wallet;
    }

    /** The activity's view of that id once inflated (the top-up's design fields are, off the main thread). */
    static View inflated(Activity activity, int id) throws InterruptedException {
        View[] view = {null};
        StandIn.until("the view " + id, () -> (view[0] = activity.findViewById(id)) != null);
        return view[0];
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

    /** Clicks are throttled on the computation scheduler (half a second, reopened late on a loaded run): the click, then the main looper until it lands. */
    public static void click(View view) throws InterruptedException {
        StandIn.click(view);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Text changes reach the screen like clicks do (throttled on the computation scheduler). */
    static void type(View field, String text) throws InterruptedException {
        StandIn.type(field, text); // once the field's edit text is inflated (off the main thread)
        Thread.sleep(1000);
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
