package app.payment;

import static org.junit.Assert.*;
import static testing.StandIn.settle;
import static testing.StandIn.pick;
import static testing.StandIn.click;
import static testing.StandIn.tap;
import static testing.StandIn.type;
import static testing.StandIn.until;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.taxi.android.presentation.SelectTopUpMethodActivity;
import com.lanviren.taxi.android.presentation.TopUpConfirmationActivity;
import com.lanviren.taxi.android.presentation.TransactionsActivity;
import com.lanviren.taxi.android.presentation.creditcards.AddCreditCardActivity;
import com.lanviren.taxi.android.presentation.creditcards.CreditCardsActivity;
import com.lanviren.taxi.android.presentation.topup.TopUpActivity;
import com.lanviren.taxi.android.presentation.topupstatus.TopUpStatusActivity;
import com.lanviren.taxi.android.presentation.transactiondetails.TransactionDetailsActivity;
import com.lanviren.taxi.android.presentation.pix.PaymentWithCodeActivity;
import com.lanviren.taxi.android.presentation.pix.PixDetailsActivity;
import com.lanviren.taxi.design.customviews.TextField;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerAboutWalletActivity;
import com.lanviren.taxi.passenger.view.CustomerTopUpByCouponActivity;
import com.lanviren.taxi.passenger.view.CustomerWalletActivity;
import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.StandIn;

/**
 * The wallet over the stand-in backend: a new passenger, signed in from the launcher, opens it from
 * the main page's side menu, creates it by a top-up, tops it up, reads its transactions and About.
 */
@RunWith(AppTestRunner.class)
public class WalletOverStandInTest {
    final StandIn device = new StandIn();

    /**
     * The create row lists the merchant's top-up ways; by card, a new card (a number that fails its
     * check, then a good one), an amount (none, then 12 typed key by key: the field shows the amount
     * charged, its digits as cents), the confirmation and its status; the wallet then holds the
     * amount, its history lists the top-up once (asked again) under its filter chips, without its empty
     * text, retry button or spinner, and opens it.
     */
    @Test
    public void aNewWalletIsCreatedByCardAndListsItsTopUp() {
        CustomerWalletActivity wallet = wallet();
        SelectTopUpMethodActivity methods = create(wallet);
        assertEquals("Top-up methods", ((TextView) methods.findViewById(R.id.title)).getText().toString());
        assertEquals(List.of("Card", "Coupon", "Pix", "GoPay", "MTN MoMo", "M-Pesa", "Zain Cash", "Fawry", "DANA"), titles(methods.findViewById(R.id.list)));
        tap(method(methods, "Card"));

        AddCreditCardActivity add = device.open(AddCreditCardActivity.class);
        emptyNumberMarked(add);
        View addButton = add.findViewById(R.id.add_card_add_button);
        typed(add.findViewById(R.id.add_card_number), "4111111111111112");
        typed(add.findViewById(R.id.add_card_expiry), "0140");
        typed(add.findViewById(R.id.add_card_cvv), "123");
        settle(700);
        assertNotEquals(View.VISIBLE, addButton.getVisibility());
        typed(add.findViewById(R.id.add_card_number), "4111111111111111");
        until("the add button", () -> addButton.getVisibility() == View.VISIBLE);
        tap(addButton);

        TopUpActivity topUp = device.open(TopUpActivity.class);
        assertEquals("* 1111", ((TextView) topUp.findViewById(R.id.id_042a)).getText().toString());
        View amount = inflated(topUp, R.id.id_040b);
        TextView proceed = topUp.findViewById(R.id.id_042d);
        assertTrue(texts(topUp).contains("Balance: 0 USD"));
        assertEquals(List.of(), blankButtons(topUp)); // no button without a word
        type(amount, "0");
        settle(700);
        assertNotEquals(View.VISIBLE, proceed.getVisibility());
        keys(amount, "12");
        assertEquals("0.12", StandIn.edit(amount).getText().toString()); // what the confirmation would charge
        assertEquals(View.VISIBLE, proceed.getVisibility());
        keys(amount, "00");
        assertEquals("12.00", StandIn.edit(amount).getText().toString());
        settle(700);
        assertEquals("Pay", proceed.getText().toString());
        tap(proceed);

        TopUpConfirmationActivity confirm = device.open(TopUpConfirmationActivity.class);
        assertEquals(List.of("Top up", "Wallet", "12 USD", "Amount", "12 USD", "Payment method", "* 1111", "12 USD"), texts(confirm));
        View pay = confirm.findViewById(R.id.top_up_confirmation_button);
        tap(pay);
        AssertionError again = assertThrows(AssertionError.class, () -> click(pay));
        assertTrue(again.getMessage(), again.getMessage().contains("takes no finger")); // Pay takes no second press once sent
        TopUpStatusActivity status = device.open(TopUpStatusActivity.class);
        assertEquals("Wallet top-up", ((TextView) status.findViewById(R.id.id_0434)).getText().toString());
        assertEquals("12 USD", ((TextView) status.findViewById(R.id.id_0435)).getText().toString());
        assertEquals("Your wallet was topped up from card * 1111.", ((TextView) status.findViewById(R.id.id_0436)).getText().toString());
        ViewGroup done = status.findViewById(R.id.id_0432);
        assertEquals(List.of("Done"), texts(done));
        tap(done);
        until("the wallet's balance", () -> texts(wallet).contains("12 USD"));
        assertTrue(texts(wallet).toString(), texts(wallet).containsAll(List.of("12 USD", "Stand-in backend")));

        tap(row(wallet, "History"));
        TransactionsActivity first = device.open(TransactionsActivity.class);
        until("the top-up listed", () -> ((RecyclerView) first.findViewById(R.id.id_0445)).getChildCount() > 1);
        settle(500);
        first.onBackPressed();
        tap(row(wallet, "History")); // asked again
        TransactionsActivity history = device.open(TransactionsActivity.class);
        RecyclerView list = history.findViewById(R.id.id_0445);
        until("the top-up listed", () -> list.getChildCount() > 1);
        assertEquals(List.of("Filter"), texts(history.findViewById(R.id.transactions_filter_button))); // the filter and retry buttons' words
        assertEquals("Try again", ((TextView) history.findViewById(R.id.transactions_retry_button)).getText().toString());
        settle(1000);
        assertEquals(texts(list).toString(), 2, list.getChildCount()); // the month, then the top-up, once
        assertFalse(texts(history).toString(), texts(history).contains("No transactions yet"));
        assertTrue(texts(history).containsAll(List.of("All", "Top-ups", "Transfers", "Alerts"))); // the filter chips, with the list
        assertFalse("the spinner beside the loaded list", history.findViewById(R.id.transactions_progress).isShown());
        assertFalse(texts(history).toString(), texts(history).contains("Try again"));
        View transaction = list.getChildAt(1);
        assertEquals("+12 USD", ((TextView) transaction.findViewById(R.id.id_0439)).getText().toString());
        tap(transaction);
        TransactionDetailsActivity details = device.open(TransactionDetailsActivity.class);
        StandIn.tapArrow(details.findViewById(R.id.toolbar)); // its toolbar's arrow closes them; the transaction opens them again
        assertTrue("closed by its arrow", details.isFinishing());
        tap(transaction);
        details = device.open(TransactionDetailsActivity.class);
        assertEquals("Top-up", ((TextView) details.findViewById(R.id.header)).getText().toString());
        assertTrue(texts(details).toString(), texts(details).containsAll(List.of("Amount", "+12 USD", "Date", "Time", "Total", "12 USD"))); // each row's label and value
        assertFalse("no comment: its title not shown", details.findViewById(R.id.header_title).isShown());
        TextView close = details.findViewById(R.id.action_button);
        assertEquals("Close", close.getText().toString());
        tap(close);
        assertTrue(details.isFinishing());
        StandIn.tapArrow(history.findViewById(R.id.transactions_toolbar)); // the history's toolbar arrow closes it too
        assertTrue("the history closed by its arrow", history.isFinishing());
    }

    /** Typed into the field key by key, as a user types: each key after what the field shows. */
    static void keys(View field, String keys) {
        for (char key : keys.toCharArray()) {
            type(field, StandIn.edit(field).getText() + String.valueOf(key));
        }
    }

    /**
     * Created by the printed coupon (its form closed by its bar's cross and opened again, an unknown code first): 5 USD; a second wallet by card. Then the first one's + tops it up by
     * Pix (its form closed by its cross and opened again; the payer's details, the amount, the Pix code; paid, its status) and by GoPay (the account
     * asked for once, the link to open GoPay with; paid, GoPay's return link reopens the wallet on it).
     */
    @Test
    public void aNewWalletIsCreatedByCouponThenToppedUpByPixAndGoPay() {
        CustomerWalletActivity wallet = wallet();
        tap(method(create(wallet), "Coupon"));
        CustomerTopUpByCouponActivity form = device.open(CustomerTopUpByCouponActivity.class);
        TextView close = form.findViewById(R.id.navigation_back); // its bar's button: its word, the cross before it
        assertEquals(List.of("Details"), StandIn.bar(form));
        assertNotNull("the cross", close.getCompoundDrawables()[0]);
        tap(close); // closes the form; Coupon opens it again
        assertTrue("the coupon form closed by its bar's button", form.isFinishing());
        CustomerTopUpByCouponActivity coupon = unknownCoupon(wallet);
        TextField code = coupon.findViewById(R.id.activity_top_up_by_coupon_coupon_input);
        View activate = coupon.findViewById(R.id.activity_top_up_by_coupon_submit_button);
        assertEquals("The coupon code is not valid", code.getErrorText());
        type(code, StandIn.printed("coupon code (\\w+) issued"));
        settle(700);
        tap(activate);
        TopUpStatusActivity status = device.open(TopUpStatusActivity.class);
        assertEquals("5 USD", ((TextView) status.findViewById(R.id.id_0435)).getText().toString());
        tap(status.findViewById(R.id.id_0432));
        until("the wallet's balance", () -> texts(wallet).contains("5 USD"));
        // A second wallet, created by card with 20 USD: the coupon's wallet's top-ups below credit that one alone.
        tap(method(create(wallet), "Card"));
        addCard(device.open(AddCreditCardActivity.class), "4111111111111111");
        TopUpActivity second = device.open(TopUpActivity.class);
        type(inflated(second, R.id.id_040b), "20.00");
        settle(700);
        tap(second.findViewById(R.id.id_042d));
        tap(device.open(TopUpConfirmationActivity.class).findViewById(R.id.top_up_confirmation_button));
        tap(device.open(TopUpStatusActivity.class).findViewById(R.id.id_0432));
        until("both wallets' balances", () -> texts(wallet).containsAll(List.of("5 USD", "20 USD")));

        tap(balanceRow(wallet, "5 USD").findViewById(R.id.wallet_row_action)); // the coupon's wallet
        tap(method(device.open(SelectTopUpMethodActivity.class), "Pix"));
        PixDetailsActivity closed = device.open(PixDetailsActivity.class);
        tap(closed.findViewById(R.id.navigation_route)); // its cross closes the form (the methods with it); opened again
        assertTrue("Pix's form closed by its cross", closed.isFinishing());
        tap(balanceRow(wallet, "5 USD").findViewById(R.id.wallet_row_action));
        tap(method(device.open(SelectTopUpMethodActivity.class), "Pix"));
        PixDetailsActivity pix = device.open(PixDetailsActivity.class);
        TextField phone = pix.findViewById(R.id.pix_amount_field); // the phone (ModelSelector 8), filled in
        assertEquals("Phone number/null", phone.getHint() + "/" + phone.getErrorText()); // its label as its hint, no error
        type(pix.findViewById(R.id.pix_name_field), "52998224725"); // a CPF: the document (the fields' ids are the other way round)
        type(pix.findViewById(R.id.pix_document_field), "Anna Schmidt");
        assertEquals("Continue", ((TextView) pix.findViewById(R.id.pix_done_button)).getText().toString());
        tap(pix.findViewById(R.id.pix_done_button)); // the form scrolled to Continue; without the e-mail, its error
        TextField email = pix.findViewById(R.id.pix_bank_field);
        assertEquals("Required field", email.getErrorText());
        type(email, "anna@example.com");
        settle(700);
        tap(pix.findViewById(R.id.pix_done_button));
        TopUpActivity topUp = device.open(TopUpActivity.class);
        until("the Pix account's document", () -> texts(topUp.findViewById(R.id.id_042b)).equals(List.of("52998224725")));
        type(inflated(topUp, R.id.id_040b), "7.50");
        settle(700);
        tap(topUp.findViewById(R.id.id_042d));
        tap(device.open(TopUpConfirmationActivity.class).findViewById(R.id.top_up_confirmation_button));
        PaymentWithCodeActivity qr = device.open(PaymentWithCodeActivity.class);
        assertTrue(texts(qr).contains("Copy the code and pay with Pix in your bank's app"));
        tap(qr.findViewById(R.id.pix_code_button));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) device.app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("00020126PIX"));
        TopUpStatusActivity paid = device.open(TopUpStatusActivity.class); // the payer pays
        assertEquals("Your wallet was topped up with Pix.", ((TextView) paid.findViewById(R.id.id_0436)).getText().toString());
        tap(paid.findViewById(R.id.id_0432));
        until("the wallet's balance", () -> texts(wallet).contains("12.50 USD"));

        tap(balanceRow(wallet, "12.50 USD").findViewById(R.id.wallet_row_action));
        tap(method(device.open(SelectTopUpMethodActivity.class), "GoPay"));
        TopUpActivity goPay = device.open(TopUpActivity.class);
        until("no account row for GoPay", () -> !goPay.findViewById(R.id.id_042b).isShown());
        type(inflated(goPay, R.id.id_040b), "10.00");
        settle(700);
        tap(goPay.findViewById(R.id.id_042d));
        TopUpConfirmationActivity goPayConfirm = device.open(TopUpConfirmationActivity.class);
        tap(goPayConfirm.findViewById(R.id.top_up_confirmation_button));
        until("the GoPay dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        List<View> open = new ArrayList<>();
        until("its button", () -> {
            org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText((ArrayList<View>) open, "Open GoPay", View.FIND_VIEWS_WITH_TEXT);
            return !open.isEmpty();
        });
        tap(open.get(0));
        until("the confirmation closed", goPayConfirm::isFinishing); // the payer pays in GoPay
        until("the top-up closed", goPay::isFinishing);
        Intent chooser = org.robolectric.Shadows.shadowOf(device.app).getNextStartedActivity();
        Uri link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertTrue(link.toString().startsWith("gojek://pay/"));
        assertEquals("1", StandIn.printed("(\\d+) BY_GOPAY accounts held")); // asked for once
        until("the GoPay top-up on the coupon's wallet", () -> texts(wallet).containsAll(List.of("22.50 USD", "20 USD"))); // paid in GoPay, to the coupon's wallet
        // GoPay sends the payer back by the app's return link, which the manifest gives the launcher (it hands a link
        // on to its restart, as it finishes): the wallet, on the payment
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getQueryParameter("callback_url"))).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(PassengerLauncherActivity.class.getName(), device.app.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        device.opened.add(org.robolectric.Robolectric.buildActivity(PassengerLauncherActivity.class, back).create());
        CustomerWalletActivity returned = device.open(CustomerWalletActivity.class);
        until("the payment's notice", () -> { // once GoPay's processing dialog has faded out, on the device's clock
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return texts(returned).contains("Payment successful");
        });
    }

    /** The wallet's create by Coupon, an unknown code tried on its form: the form, showing the code's error. */
    private CustomerTopUpByCouponActivity unknownCoupon(CustomerWalletActivity wallet) {
        tap(method(create(wallet), "Coupon"));
        CustomerTopUpByCouponActivity coupon = device.open(CustomerTopUpByCouponActivity.class);
        TextField code = coupon.findViewById(R.id.activity_top_up_by_coupon_coupon_input);
        until("the form's description", () -> texts(coupon).contains("You have no coupons yet"));
        type(code, "SPRING10");
        settle(700);
        tap(coupon.findViewById(R.id.activity_top_up_by_coupon_submit_button));
        until("the unknown code's error", () -> code.getErrorText() != null && !code.getErrorText().isEmpty());
        return coupon;
    }

    /**
     * A wallet left empty by an unknown coupon code: its history says so, with no spinner while no
     * request for the list runs, nor once "Try again" has asked for it and the answer has come.
     */
    @Test
    public void aWalletLeftEmptyByAnUnknownCouponHasAnEmptyHistory() {
        CustomerWalletActivity wallet = wallet();
        unknownCoupon(wallet).onBackPressed();
        tap(row(wallet, "History"));
        TransactionsActivity history = device.open(TransactionsActivity.class);
        View spinner = history.findViewById(R.id.transactions_progress);
        until("the empty text", () -> texts(history).contains("No transactions yet"));
        settle(1000);
        assertFalse("the spinner with no request running", spinner.isShown());
        tap(history.findViewById(R.id.transactions_retry_button));
        settle(1000);
        assertTrue(texts(history).contains("No transactions yet"));
        assertFalse("the spinner after the answer", spinner.isShown());
    }

    /**
     * A card added at the wallet's creation shows on the cards list (the top-up's card row opens it),
     * under its toolbar's arrow and title, with no empty state; the list's add button's form takes a
     * typed card (a wrong number shows its error first); swiped off, the stand-in deletes each, and
     * the empty state shows again.
     */
    @Test
    public void aCardAddedForTheWalletIsListedAndDeleted() throws InterruptedException {
        tap(method(create(wallet()), "Card"));
        addCard(device.open(AddCreditCardActivity.class), "5555555555554444");
        TopUpActivity topUp = device.open(TopUpActivity.class);
        tap(topUp.findViewById(R.id.id_042b));
        CreditCardsActivity cards = device.open(CreditCardsActivity.class);
        TextView toolbar = cards.findViewById(R.id.cards_toolbar);
        assertEquals("Payment methods", toolbar.getText().toString());
        assertNotNull(toolbar.getCompoundDrawables()[0]);
        RecyclerView list = cards.findViewById(R.id.credit_cards_list);
        until("the card listed", () -> list.getChildCount() == 1);
        assertTrue(texts(list).toString(), texts(list).stream().anyMatch(text -> text.contains("4444")));
        until("the empty state hidden", () -> texts(cards).stream().noneMatch(text -> text.startsWith("No saved cards")));

        TextView another = cards.findViewById(R.id.cards_action_button);
        assertEquals("Add a card", another.getText().toString());
        tap(another);
        AddCreditCardActivity add = device.open(AddCreditCardActivity.class);
        View number = add.findViewById(R.id.add_card_number);
        typed(number, "4111111111111112");
        typed(add.findViewById(R.id.add_card_expiry), "0140");
        assertTrue(texts(number).toString(), texts(number).contains("Invalid card number"));
        addCard(add, "4111111111111111");
        until("both cards listed", () -> list.getChildCount() == 2);
        until("the empty state hidden", () -> texts(cards).stream().noneMatch(text -> text.startsWith("No saved cards")));
        WalletTest.swipeLeft(list, list.getChildAt(0));
        until("a card deleted", () -> list.getAdapter().getItemCount() == 1);
        WalletTest.swipeLeft(list, list.getChildAt(0));
        until("the other deleted", () -> list.getAdapter().getItemCount() == 0);
        until("the empty state", () -> texts(cards).contains("No saved cards\nCards you add when paying are kept here."));
        tap(toolbar);
        assertTrue("the toolbar's arrow closes the list", cards.isFinishing());
    }

    /**
     * The add-card form: the number, expiry and CVV typed key by key into their fields (digits only),
     * which read the number grouped and the expiry as MM/YY; the country's flag not shown without its
     * button; then its add button (its word read).
     */
    public static void addCard(AddCreditCardActivity add, String number) {
        typed(add.findViewById(R.id.add_card_number), number);
        typed(add.findViewById(R.id.add_card_expiry), "0140");
        typed(add.findViewById(R.id.add_card_cvv), "123");
        assertEquals(number.replaceAll("(\\d{4})(?=\\d)", "$1 "), StandIn.edit(add.findViewById(R.id.add_card_number)).getText().toString());
        assertEquals("01/40", StandIn.edit(add.findViewById(R.id.add_card_expiry)).getText().toString());
        assertFalse(add.findViewById(R.id.add_card_country_button).isShown());
        assertFalse("the country's flag shown without its button", add.findViewById(R.id.add_card_country_flag).isShown());
        View addButton = add.findViewById(R.id.add_card_add_button);
        until("the add button", () -> addButton.getVisibility() == View.VISIBLE);
        assertEquals("Add a card", ((TextView) addButton).getText().toString());
        tap(addButton);
    }

    /**
     * The form shows only what the stand-in's gateway asks for (number, expiry, CVV: no other field,
     * save box, phone section or "Optional"); with its number left empty, a tap into the expiry marks
     * the number and the form keeps answering (its looper goes idle: no focus bouncing between them).
     */
    static void emptyNumberMarked(AddCreditCardActivity add) {
        View number = add.findViewById(R.id.add_card_number);
        ViewGroup form = (ViewGroup) number.getParent();
        typed(number, "");
        until("the gateway's fields alone", () -> fields(form).equals(List.of("add_card_number", "add_card_expiry", "add_card_cvv")));
        assertEquals(List.of("Add card", "Card details"), texts(form));
        assertTrue(StandIn.edit(add.findViewById(R.id.add_card_expiry)).requestFocus());
        org.robolectric.shadows.ShadowLooper looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        for (int i = 0; i < 500 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        assertTrue("the form answers: its looper goes idle", looper.isIdle());
        assertEquals(List.of("Required field"), texts(number));
    }

    /** The shown fields and check boxes of the form. */
    static List<String> fields(ViewGroup form) {
        List<String> shown = new ArrayList<>();
        walk(form, view -> {
            if ((view instanceof TextField || view instanceof android.widget.CompoundButton) && view.isShown()) {
                shown.add(view.getResources().getResourceEntryName(view.getId()));
            }
        });
        return shown;
    }

    /**
     * The text typed into a field as a user types it: the field takes it (it is enabled) and has the
     * focus; what it held is deleted, then each key goes in at the cursor as a keyboard commits it.
     */
    static void typed(View field, String text) {
        // The field's input is inflated off the main thread (TextField), as StandIn.type waits for it.
        until("the field's edit text, taking text (enabled)", () -> StandIn.edit(field) != null && field.isEnabled() && StandIn.edit(field).isEnabled());
        android.widget.EditText edit = StandIn.edit(field);
        assertTrue(edit.requestFocus());
        assertTrue("the field is not shown: a user can't type into it", edit.isShown());
        android.view.inputmethod.InputConnection keyboard = edit.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
        keyboard.deleteSurroundingText(edit.getSelectionStart(), edit.length() - edit.getSelectionEnd());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        for (char key : text.toCharArray()) {
            keyboard.commitText(String.valueOf(key), 1);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /**
     * The order's payment list offers the tariff's ways (cash, card, wallet); Card adds a card, which
     * Done takes to the order's summary; the list marks it there. Cash is picked, then the saved card
     * again from the list (marked, Done): the summary and the order sent are paid by card, and the
     * trip follows the order.
     */
    @Test
    public void aRideIsOrderedPaidByANewCard() {
        Activity summary = route(device.signIn("2025550143", "Anna Schmidt"));
        Activity payments = payments(summary);
        RecyclerView ways = payments.findViewById(R.id.id_038a);
        tap(ways.getChildAt(1));
        addCard(device.open(AddCreditCardActivity.class), "4111111111111111");
        until("the card listed", () -> texts(ways).contains("* 1111"));
        TextView done = payments.findViewById(R.id.id_0389);
        assertEquals("Done", done.getText().toString());
        tap(done);
        until("the card on the summary", () -> texts(summary).contains("Card"));
        RecyclerView saved = payments(summary, "Card").findViewById(R.id.id_038a);
        assertEquals(List.of("Cash", "* 1111", "1/2040", "Wallet"), texts(saved)); // the card, saved: no "Save card"
        assertEquals(List.of(false, true, false), marks(saved)); // the current way
        tap(saved.getChildAt(0)); // Cash
        until("cash on the summary", () -> texts(summary).contains("Cash"));
        Activity again = payments(summary, "Cash");
        RecyclerView ways2 = again.findViewById(R.id.id_038a);
        tap(ways2.getChildAt(1)); // the saved card
        until("the card marked", () -> marks(ways2).equals(List.of(false, true, false)));
        tap(again.findViewById(R.id.id_0389)); // Done
        until("the saved card on the summary", () -> texts(summary.findViewById(R.id.currentPinView1)).contains("Card"));
        ordered(summary);
        assertEquals("[CREDIT_CARD]", StandIn.printed("order \\S+ from .* paid by (.+)")); // the order sent
    }

    /** The summary's payment row (reading that way): the order's payment list. */
    Activity payments(Activity summary, String way) {
        assertEquals(List.of(way), texts(summary.findViewById(R.id.currentPinView1)));
        tap(summary.findViewById(R.id.currentPinView1));
        return device.open(com.lanviren.taxi.passenger.view.PassengerSelectPaymentActivity.class);
    }

    /** Each row of the payment list: whether it shows its check mark. */
    static List<Boolean> marks(RecyclerView rows) {
        List<Boolean> marks = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            marks.add(rows.getChildAt(i).findViewById(R.id.id_00b6).isShown());
        }
        return marks;
    }

    /**
     * A wallet created by the printed coupon and left by Back: the order's summary pays from it, and the
     * order paid from it is followed by the trip; the trip over and rated, the wallet holds the coupon
     * less the fare, and its history lists the ride's payment above the coupon.
     */
    @Test
    public void aRideIsOrderedPaidByTheWallet() {
        PassengerMainActivity main = device.signIn("2025550143", "Anna Schmidt");
        CustomerWalletActivity wallet = wallet(main);
        tap(method(create(wallet), "Coupon"));
        CustomerTopUpByCouponActivity coupon = device.open(CustomerTopUpByCouponActivity.class);
        type(coupon.findViewById(R.id.activity_top_up_by_coupon_coupon_input), StandIn.printed("coupon code (\\w+) issued"));
        settle(700);
        tap(coupon.findViewById(R.id.activity_top_up_by_coupon_submit_button));
        tap(device.open(TopUpStatusActivity.class).findViewById(R.id.id_0432));
        until("the wallet's balance", () -> texts(wallet).contains("5 USD"));
        settle(500); // a button's clicks count once in half a second
        wallet.onBackPressed();
        StandIn.closeMenu(main);
        Activity summary = route(main);
        until("the wallet on the summary", () -> texts(summary).contains("Wallet"));
        ordered(summary);
        settle(30000); // the trip, to its end
        Activity rate = device.open(com.lanviren.taxi.passenger.view.PassengerRateTripActivity.class);
        tap(rate.findViewById(R.id.htc_popup_item_3_icon));
        until("the rating screen to close", rate::isFinishing);
        CustomerWalletActivity after = wallet(main);
        assertTrue("the wallet's onboarding, after the wallet paid", onboarded);
        String paid = fare.substring(2); // the fare, "5 USD"
        long left = 500 - Math.round(Double.parseDouble(paid.replaceAll("[^0-9.]", "")) * 100);
        until("the balance less the fare", () -> texts(after).contains(left % 100 == 0 ? left / 100 + " USD" : String.format("%d.%02d USD", left / 100, left % 100)));
        tap(row(after, "History"));
        RecyclerView list = device.open(TransactionsActivity.class).findViewById(R.id.id_0445);
        until("both listed", () -> list.getChildCount() > 2);
        assertEquals("-" + paid, ((TextView) list.getChildAt(1).findViewById(R.id.id_0439)).getText().toString());
        assertEquals("+5 USD", ((TextView) list.getChildAt(2).findViewById(R.id.id_0439)).getText().toString());
    }

    /**
     * Wallet on the order's payment list: the list stays open for it, and after Done the summary's
     * payment reads Wallet; ordered by a passenger without a wallet, the app offers to top one up.
     */
    @Test
    public void theWalletIsChosenAsTheOrdersPaymentWay() {
        Activity summary = route(device.signIn("2025550143", "Anna Schmidt"));
        Activity payments = payments(summary);
        tap(((RecyclerView) payments.findViewById(R.id.id_038a)).getChildAt(2));
        tap(payments.findViewById(R.id.id_0389)); // Done
        until("the wallet on the summary", () -> texts(summary).contains("Wallet"));
        tap(summary.findViewById(R.id.pickupMarkerView));
        Activity lacking = device.open(com.lanviren.taxi.passenger.view.CustomerNotEnoughFoundsActivity.class);
        until("the offer to top up", () -> texts(lacking).containsAll(List.of("Top up", "Add money to your balance")));
        assertEquals("Top up", ((TextView) lacking.findViewById(R.id.top_up_button)).getText().toString()); // its buttons' words
        assertEquals("Other payment method", ((TextView) lacking.findViewById(R.id.top_up_change_method)).getText().toString());
    }

    /** About, from the wallet's button: the page's text about wallets. */
    @Test
    public void theWalletsAboutPageTellsOfWallets() {
        CustomerWalletActivity wallet = wallet();
        assertEquals(List.of("Your wallets"), texts(wallet.findViewById(R.id.toolbar))); // the wallet's title
        assertEquals(List.of(), StandIn.bar(wallet)); // no blank navigation bar above its own toolbar
        tap(wallet.findViewById(R.id.wallet_about_button));
        CustomerAboutWalletActivity about = device.open(CustomerAboutWalletActivity.class);
        assertEquals(List.of("About wallets"), StandIn.bar(about));
        assertEquals("About wallets", ((TextView) about.findViewById(R.id.navigation_title)).getText().toString()); // its title
        assertEquals("Your wallet holds money for your rides. Top it up by card, with a coupon or another way, then pay for your rides from it.",
                ((TextView) about.findViewById(R.id.id_0017)).getText().toString());
    }

    /** From the main page, "Where to?", a pickup and a destination typed, each hint picked: the order's summary. */
    Activity route(PassengerMainActivity main) {
        tap(main.findViewById(R.id.buttonScheduled));
        Activity input = device.open(com.lanviren.taxi.passenger.view.PassengerEditWaypointsActivity.class);
        View destinationField = input.findViewById(R.id.activity_edit_waypoints_phone_number);
        pick(input, R.id.activity_edit_waypoints_notes, "Schlossplatz");
        until("the destination's field to open", destinationField::isEnabled);
        pick(input, R.id.activity_edit_waypoints_phone_number, "Potsdamer Platz"); // the two a kilometre and a half apart (the stand-in places each hint by its name): 5 USD, which the coupon covers
        return device.open(com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity.class);
    }

    /** The summary's payment row: the payment ways the tariff takes. */
    Activity payments(Activity summary) {
        assertTrue(texts(summary).contains("Cash"));
        tap(summary.findViewById(R.id.currentPinView1));
        Activity payments = device.open(com.lanviren.taxi.passenger.view.PassengerSelectPaymentActivity.class);
        assertEquals(List.of("Cash", "Card", "Wallet"), texts(payments.findViewById(R.id.id_038a)));
        return payments;
    }

    /** The fare the confirm page estimated for the order made last ("~ 4.20 USD"). */
    String fare;

    /** The summary's order, confirmed: the trip screen follows the order. */
    void ordered(Activity summary) {
        tap(summary.findViewById(R.id.pickupMarkerView));
        Activity page = device.open(com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity.class);
        View order = page.findViewById(R.id.order_note);
        until("the fare, and the order button with it", () -> order.getVisibility() == View.VISIBLE);
        fare = texts(page).stream().filter(text -> text.matches("~ \\d+(\\.\\d+)? USD")).findFirst().orElse(null);
        tap(order);
        Activity trip = device.open(com.lanviren.taxi.passenger.view.PassengerTripActivity.class);
        until("the driver assigned", () -> texts(trip).contains("The service provider is on the way"));
    }


    /** Whether the wallet's onboarding has shown (and "Got it" closed it). */
    boolean onboarded;

    /** A new passenger signed in, the wallet from the main page's side menu. */
    CustomerWalletActivity wallet() {
        return wallet(device.signIn("2025550143", "Anna Schmidt"));
    }

    /** The wallet from the main page's side menu. */
    CustomerWalletActivity wallet(PassengerMainActivity main) {
        StandIn.openMenu(main);
        settle(300);
        for (int list : new int[] {R.id.id_03ac, R.id.id_03a4}) {
            for (View row : app.sidemenu.SideMenuTest.rows(main, list)) {
                if ("Wallet".equals(((TextView) row.findViewById(R.id.id_03a8)).getText().toString())) {
                    tap(row);
                }
            }
        }
        Activity next;
        while (!((next = device.open(Activity.class)) instanceof CustomerWalletActivity)) {
            if (next instanceof com.lanviren.taxi.passenger.view.CustomerOnboardingActivity) { // shown before the wallet once it has been used
                for (int id : new int[] {R.id.activity_onboarding_process_title, R.id.activity_onboarding_process_step}) { // its title and step, in the window
                    View text = next.findViewById(id);
                    assertTrue(text.getResources().getResourceEntryName(id) + " in the window", text.getHeight() > 0 && text.getGlobalVisibleRect(new android.graphics.Rect()));
                }
                tap(next.findViewById(R.id.id_028f)); // its "Got it", which closes it
                assertTrue("the onboarding closed by Got it", next.isFinishing());
                onboarded = true;
            }
        }
        return (CustomerWalletActivity) next;
    }

    /** The wallets' create row (the last, its + worded by its hints): the top-up ways to create it by. */
    SelectTopUpMethodActivity create(CustomerWalletActivity wallet) {
        RecyclerView cards = wallet.findViewById(R.id.containerCards);
        View create = cards.getChildAt(cards.getChildCount() - 1);
        TextView title = create.findViewById(R.id.wallet_row_title), subtitle = create.findViewById(R.id.wallet_row_subtitle);
        assertEquals("New wallet / Top it up to create it", title.getText() + "" + title.getHint() + " / " + subtitle.getText() + subtitle.getHint()); // empty texts, their hints shown
        tap(create.findViewById(R.id.wallet_row_action));
        return device.open(SelectTopUpMethodActivity.class);
    }

    /** The balance row of the wallet that holds that balance (the rows' order is the app's). */
    static View balanceRow(CustomerWalletActivity wallet, String balance) {
        RecyclerView cards = wallet.findViewById(R.id.containerCards);
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (texts(cards.getChildAt(i)).contains(balance)) {
                return cards.getChildAt(i);
            }
        }
        throw new AssertionError("no wallet holds " + balance);
    }

    /** The top-up way of that title on the methods sheet. */
    static View method(Activity methods, String title) {
        ViewGroup list = methods.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.itemTitle)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no way " + title + " in " + titles(list));
    }

    static List<String> titles(ViewGroup list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.itemTitle)).getText().toString());
        }
        return titles;
    }

    /** The activity's view of that id once inflated (the top-up's design fields are, off the main thread). */
    static View inflated(Activity activity, int id) {
        View[] view = {null};
        until("the view " + id, () -> (view[0] = activity.findViewById(id)) != null);
        return view[0];
    }

    /** The wallet's action row with that title. */
    static View row(CustomerWalletActivity wallet, String title) {
        RecyclerView actions = wallet.findViewById(R.id.bottomSheetRecyclerView);
        for (int i = 0; i < actions.getChildCount(); i++) {
            View row = actions.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(android.R.id.title)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The shown buttons of the screen that have no word. */
    static List<String> blankButtons(Activity activity) {
        List<String> blank = new ArrayList<>();
        walk(activity.getWindow().getDecorView(), view -> {
            if (view instanceof android.widget.Button && view.isShown() && ((TextView) view).getText().length() == 0) {
                blank.add(view.getResources().getResourceEntryName(view.getId()));
            }
        });
        return blank;
    }

    static void walk(View view, java.util.function.Consumer<View> each) {
        each.accept(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            walk(((ViewGroup) view).getChildAt(i), each);
        }
    }

    /** The shown texts of the screen, in order. */
    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        return StandIn.texts(view);
    }


    /**
     * A passenger who saved a card at sign-up (the sign-up's card step): the wallet is created by Card and
     * topped up from that card; the wallet's card row opens the cards list, whose "Add a card" adds another.
     */
    @Test
    public void aPassengerWithASavedCardCreatesTheWalletByCardAndAddsACardFromItsRow() {
        com.lanviren.taxi.android.presentation.auth.AuthActivity phone = device.open(com.lanviren.taxi.android.presentation.auth.AuthActivity.class);
        type(phone.findViewById(R.id.phone_block_number), "2025550143");
        StandIn.click(phone.findViewById(R.id.id_0081)); // the terms, agreed to
        tap(phone.findViewById(R.id.id_0084));
        type(device.open(com.lanviren.taxi.android.presentation.view.IdentityCodeActivity.class).findViewById(R.id.code_layout), StandIn.printed("the sign-in code for \\+12025550143 is (\\d+)"));
        com.lanviren.taxi.android.presentation.view.UserInfoActivity info = device.open(com.lanviren.taxi.android.presentation.view.UserInfoActivity.class);
        type(info.findViewById(R.id.user_info_name), "Anna Schmidt");
        tap(info.findViewById(R.id.navigation_back));
        addCard(device.open(AddCreditCardActivity.class), "5105105105105100"); // the sign-up's card step
        CustomerWalletActivity wallet = wallet(device.open(PassengerMainActivity.class));
        tap(method(create(wallet), "Card"));
        TopUpActivity topUp = device.open(TopUpActivity.class);
        assertEquals("* 5100", ((TextView) topUp.findViewById(R.id.id_042a)).getText().toString());
        type(inflated(topUp, R.id.id_040b), "12.00");
        settle(700);
        tap(topUp.findViewById(R.id.id_042d));
        tap(device.open(TopUpConfirmationActivity.class).findViewById(R.id.top_up_confirmation_button));
        tap(device.open(TopUpStatusActivity.class).findViewById(R.id.id_0432));
        until("the wallet's balance", () -> texts(wallet).contains("12 USD"));

        View card = row(wallet, "Card");
        until("the card on its row", () -> texts(card).equals(List.of("Card", "* 5100")));
        tap(card);
        CreditCardsActivity cards = device.open(CreditCardsActivity.class);
        RecyclerView list = cards.findViewById(R.id.credit_cards_list);
        until("the card listed", () -> list.getChildCount() == 1);
        tap(cards.findViewById(R.id.cards_action_button)); // "Add a card"
        addCard(device.open(AddCreditCardActivity.class), "4111111111111111");
        until("both cards listed", () -> list.getChildCount() == 2);
        assertTrue(texts(list).toString(), texts(list).stream().anyMatch(text -> text.contains("1111")));
    }

    /**
     * A new wallet is created by MTN MoMo and topped up by each other way it lists besides card, coupon, Pix and GoPay,
     * each through its own screens: the account form (MTN and M-Pesa ask for the payer's name, surname and e-mail,
     * Fawry's for the e-mail, each under its title, its fields' labels and Continue, the phone filled in), the
     * amount and Pay; then how to approve it (MTN, M-Pesa), the reference to pay by (Fawry), the payment page (Zain
     * Cash, which the stand-in serves: its script ends it once paid) or the wallet app (DANA); the payer pays, and
     * the wallet holds what was typed for each.
     */
    @Test
    public void aNewWalletIsCreatedAndToppedUpByEachOtherWay() throws Exception {
        CustomerWalletActivity wallet = wallet();
        SelectTopUpMethodActivity methods = create(wallet);
        String[] ways = {"MTN MoMo", "M-Pesa", "Fawry", "Zain Cash", "DANA"};
        long cents = 0;
        List<Throwable> errors = new ArrayList<>(); // none reaching the main thread on any way's screens
        Thread.UncaughtExceptionHandler previous = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> errors.add(error));
        for (int i = 0; i < ways.length; i++) {
            tap(method(methods, ways[i]));
            if (i < 3) { // the way's account form
                com.lanviren.taxi.android.presentation.flocash.PaymentAccountDetailsActivity form = device.open(com.lanviren.taxi.android.presentation.flocash.PaymentAccountDetailsActivity.class);
                List<Integer> fields = new ArrayList<>(List.of(R.id.id_02db, R.id.id_02dc, R.id.phone_block_number, R.id.id_02da));
                List<String> labels = new ArrayList<>(List.of("Name", "Surname", "Phone number", "Email"));
                if (i == 2) {
                    fields.subList(0, 2).clear();
                    labels.subList(0, 2).clear();
                }
                until("the form's fields, the phone filled in", () -> fields.stream().allMatch(id -> form.findViewById(id).isShown()) && texts(form).contains("2025550143"));
                assertEquals(List.of(List.of("Complete your details", "Update your details", "Contact details").get(i), "+1", "2025550143", "Continue"), texts(form));
                assertFalse("the instructions' title and text on the form", form.findViewById(R.id.title).isShown() || form.findViewById(R.id.instructions).isShown());
                for (int f = 0; f < fields.size(); f++) {
                    assertEquals(labels.get(f), ((TextField) form.findViewById(fields.get(f))).getHint());
                }
                if (i < 2) {
                    type(form.findViewById(R.id.id_02db), "Anna");
                    type(form.findViewById(R.id.id_02dc), "Schmidt");
                }
                type(form.findViewById(R.id.id_02da), "anna@example.com");
                settle(700);
                tap(form.findViewById(R.id.id_02d9));
            }
            TopUpActivity topUp = device.open(TopUpActivity.class);
            String amount = (7 + i) + ".50";
            type(inflated(topUp, R.id.id_040b), amount);
            settle(700);
            tap(topUp.findViewById(R.id.id_042d));
            TopUpConfirmationActivity confirm = device.open(TopUpConfirmationActivity.class);
            tap(confirm.findViewById(R.id.top_up_confirmation_button));
            if (i < 2) { // how to approve it, until the payer has
                com.lanviren.taxi.android.presentation.flocash.PaymentAccountDetailsActivity how = device.open(com.lanviren.taxi.android.presentation.flocash.PaymentAccountDetailsActivity.class);
                assertEquals(List.of("How to pay", "Approve the payment of " + amount + " USD on your phone +12025550143"), texts(how));
                assertFalse("the form's fields on the instructions", how.findViewById(R.id.id_02da).isShown() || how.findViewById(R.id.id_02d9).isShown());
            } else if (i == 2) { // the reference to pay by at a Fawry point
                assertTrue(texts(device.open(PaymentWithCodeActivity.class)).contains("Pay with this reference number at any Fawry point"));
            } else if (i == 3) { // Zain Cash's page, which the payer pays on: once paid, its script tells the app
                android.webkit.WebView page = device.open(com.lanviren.taxi.android.presentation.credit_card.card3DS.Card3DSecureActivity.class).findViewById(R.id.id_00ad);
                until("the page loaded", () -> org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl() != null);
                until("the page paid", () -> shown(org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl()).contains("callback_3ds.on3dsRequestCompleted()"));
                ((app.payment.threeds2.ThreeDsJsBridge) org.robolectric.Shadows.shadowOf(page).getJavascriptInterface("callback_3ds")).on3dsRequestCompleted();
            } else { // DANA's app, which the payer pays in
                List<View> open = new ArrayList<>();
                until("the DANA dialog's button", () -> {
                    org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText((ArrayList<View>) open, "Open DANA", View.FIND_VIEWS_WITH_TEXT);
                    return !open.isEmpty();
                });
                tap(open.get(0));
                until("the top-up closed, paid", topUp::isFinishing);
            }
            if (i < 4) {
                TopUpStatusActivity status = device.open(TopUpStatusActivity.class);
                assertEquals("Your wallet was topped up with " + ways[i] + ".", ((TextView) status.findViewById(R.id.id_0436)).getText().toString());
                tap(status.findViewById(R.id.id_0432));
            }
            cents += 750 + 100 * i;
            String total = cents % 100 == 0 ? cents / 100 + " USD" : String.format("%d.%02d USD", cents / 100, cents % 100);
            until("the wallet's balance " + total, () -> texts(wallet).contains(total));
            if (i + 1 < ways.length) { // the wallet's +: the next way
                tap(balanceRow(wallet, total).findViewById(R.id.wallet_row_action));
                methods = device.open(SelectTopUpMethodActivity.class);
            }
        }
        Thread.currentThread().setUncaughtExceptionHandler(previous);
        assertEquals(List.of(), errors);
    }

    /** What the page at the address shows (its HTML), as the web view loads it. */
    static String shown(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
