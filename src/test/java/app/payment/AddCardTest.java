package app.payment;

import static org.junit.Assert.*;

import app.booking2.CreditCardView;
import app.factory.SwitchFactory;
import app.messages.BrandConfig;
import app.messages.PassengerProfileExtra;
import app.messages.PassengerProperties;
import app.payment2.*;
import app.payment3.EntityId;
import app.state3.CardAction;
import app.state3.TextFlag;
import app.tuple.EtaPair;
import app.ui.events.*;
import app.wiring.EnumValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import org.junit.Test;
import org.junit.runner.RunWith;

import payment2.CardValidationError;

import testing.AppTestRunner;
import testing.Passenger;

/** Adding a credit card: the card rules the form checks, the request it sends, and how it takes the answer. */
@RunWith(AppTestRunner.class)
public class AddCardTest {
    static final EntityId GATEWAY = new EntityId(1L, 5L);

    Passenger app;
    CreditCardView screen;
    final List<EnumValuePair> posted = new ArrayList<>();

    @Test
    public void aValidCardIsSentToTheGatewayAndTheScreenClosesWhenAccepted() {
        open();
        fill("4111111111111111", 1, 2040, "123");
        assertEquals(Boolean.TRUE, canAdd());
        on(CardFormAction.ADD_CARD, null);
        ApiAddPaymentAccountRequest request = (ApiAddPaymentAccountRequest) app.sent();
        assertEquals(GATEWAY, request.paymentGatewayId);
        assertEquals("4111111111111111", data(request, "NUMBER"));
        assertEquals("1", data(request, "EXPIRE_MONTH"));
        assertEquals("2040", data(request, "EXPIRE_YEAR"));
        assertEquals("123", data(request, "CVV"));

        app.answer(account(GATEWAY, PaymentAccountStatus.ACCEPTED, null));
        assertTrue(screen.finished);
    }

    @Test
    public void aDeclinedCardStaysOnTheFormWithTheGatewaysMessage() {
        open();
        fill("4111111111111111", 1, 2040, "123");
        on(CardFormAction.ADD_CARD, null);
        app.sent();
        app.answer(account(GATEWAY, PaymentAccountStatus.REJECTED, error(PaymentErrorType.CARD_ERROR, "Card declined")));

        assertFalse(screen.finished);
        TextFlag message = (TextFlag) last(CardAction.SHOW_MESSAGE);
        assertFalse(message.flag);
        assertTrue(message.text, message.text.endsWith("\nCard declined"));
        assertEquals(Boolean.FALSE, last(CardAction.SHOW_PROGRESS));
    }

    @Test
    public void aPendingCardLocksTheFormAndStaysToExplain() {
        open();
        fill("4111111111111111", 1, 2040, "123");
        on(CardFormAction.ADD_CARD, null);
        app.answer(account(GATEWAY, PaymentAccountStatus.ACCEPTED_PENDING, null));
        assertFalse(screen.finished);
        assertEquals(Boolean.TRUE, last(CardAction.DISABLE_INPUT));
        assertTrue(posted.stream().anyMatch(e -> e.kind == CardAction.SHOW_PENDING_CARD_INFO));
    }

    @Test
    public void cardRulesDisableAddCard() {
        open();
        fill("4111111111111112", 1, 2040, "123"); // fails the Luhn check
        assertEquals(Boolean.FALSE, canAdd());
        fill("4111111111111111", 1, 2020, "123"); // expired
        assertEquals(Boolean.FALSE, canAdd());
        fill("4111111111111111", 13, 2040, "123"); // no such month
        assertEquals(Boolean.FALSE, canAdd());
        fill("4111111111111111", 1, 2040, "12"); // CVC of 3 or 4 digits
        assertEquals(Boolean.FALSE, canAdd());
        fill("4111111111111111", 1, 2040, "1234");
        assertEquals(Boolean.TRUE, canAdd());
    }

    @Test
    public void leavingAFieldReportsItMissingBeforeInvalid() {
        open();
        on(CardFormAction.CARD_NUMBER_FOCUS_CHANGED, false);
        assertEquals(CardValidationError.NUMBER_REQUIRED, last(CardAction.NOTIFY_USER));
        on(CardFormAction.CARD_NUMBER_CHANGED, "1234");
        on(CardFormAction.CARD_NUMBER_FOCUS_CHANGED, false);
        assertEquals(CardValidationError.NUMBER_INVALID, last(CardAction.NOTIFY_USER));
        posted.clear(); // gaining focus reports nothing
        on(CardFormAction.CARD_NUMBER_FOCUS_CHANGED, true);
        assertEquals(null, last(CardAction.NOTIFY_USER));
    }

    @Test
    public void aGatewayAskingForAPostalCodeChecksItsForm() throws Exception {
        PayGateAddPaymentAccountInfo payGate = new PayGateAddPaymentAccountInfo();
        for (java.lang.reflect.Field flag : PayGateAddPaymentAccountInfo.class.getFields()) {
            if (flag.getType() == Boolean.class) flag.set(payGate, flag.getName().equals("postalCodeRequired"));
        }
        payGate.paymentGatewayId = GATEWAY;
        payGate.paymentGateway = PaymentGateway.PAY_GATE;
        open(payGate);
        fill("4111111111111111", 1, 2040, "123");
        assertEquals(Boolean.FALSE, canAdd());
        on(CardFormAction.POSTAL_CODE_CHANGED, "-123");
        assertEquals(Boolean.FALSE, canAdd());
        on(CardFormAction.POSTAL_CODE_FOCUS_CHANGED, false);
        assertEquals(CardValidationError.POSTAL_CODE_INVALID, last(CardAction.NOTIFY_USER));
        on(CardFormAction.POSTAL_CODE_CHANGED, "AB1 2CD");
        assertEquals(Boolean.TRUE, canAdd());
        on(CardFormAction.ADD_CARD, null);
        assertEquals("AB1 2CD", data((ApiAddPaymentAccountRequest) app.sent(), "POSTAL_CODE"));
    }

    @Test
    public void aGatewayWithABankErrorIsAskedAgainAfterAnotherAccepted() {
        EntityId other = new EntityId(1L, 6L);
        open(stripe(GATEWAY), stripe(other));
        fill("4111111111111111", 1, 2040, "123");
        on(CardFormAction.ADD_CARD, null);
        EntityId accepted = ((ApiAddPaymentAccountRequest) app.first()).paymentGatewayId;
        app.answer(account(accepted, PaymentAccountStatus.ACCEPTED, null));
        EntityId failing = ((ApiAddPaymentAccountRequest) app.first()).paymentGatewayId;
        app.answer(account(failing, PaymentAccountStatus.ERROR, error(PaymentErrorType.BANK_ERROR, null)));
        // Only the gateway that failed is sent the card again.
        assertEquals(failing, ((ApiAddPaymentAccountRequest) app.first()).paymentGatewayId);
        assertFalse(screen.finished);
        app.answer(account(failing, PaymentAccountStatus.ACCEPTED, null));
        assertTrue(screen.finished);
    }

    static ApiAddPaymentAccountInfo stripe(EntityId gateway) {
        ApiAddPaymentAccountInfo info = new ApiAddPaymentAccountInfo();
        info.paymentGatewayId = gateway;
        info.paymentGateway = PaymentGateway.STRIPE;
        return info;
    }

    void open() {
        open(stripe(GATEWAY));
    }

    /** The signed-in app opens the add-card screen, which loads its gateways' rules from the server. */
    void open(ApiAddPaymentAccountInfo... infos) {
        app = new Passenger();
        app.receive(new PassengerProfileExtra());
        app.receive(new PassengerProperties());
        app.session.pendingMsg = new BrandConfig();
        screen = (CreditCardView) new SwitchFactory(app.screens, new ArrayList(), 1).get();
        BiFunction factory = screen.eventFactory;
        screen.eventFactory = (kind, value) -> {
            EnumValuePair event = (EnumValuePair) factory.apply(kind, value);
            posted.add(event);
            return event;
        };
        screen.onStart();
        assertTrue(app.sent() instanceof ApiAddPaymentAccountInfoRequest);
        ApiAddPaymentAccountInfoResponse rules = new ApiAddPaymentAccountInfoResponse();
        rules.addPaymentAccountInfos = new ArrayList<>(List.of(infos));
        app.answer(rules);
    }

    void fill(String number, int month, int year, String cvc) {
        on(CardFormAction.CARD_NUMBER_CHANGED, number);
        on(CardFormAction.CARD_EXPIRE_DATE_CHANGED, new TextInputEvent(month + "/" + year, new EtaPair(month, year)));
        on(CardFormAction.CARD_CVV_CHANGED, cvc);
    }

    static ApiAddPaymentAccountResponse account(EntityId gateway, PaymentAccountStatus status, ApiPaymentError error) {
        PaymentAccount account = new PaymentAccount();
        account.paymentAccountId = new EntityId(1L, 9L + gateway.hashCode());
        account.paymentGatewayId = gateway;
        account.status = status;
        if (error != null) account.errors = new ArrayList<>(List.of(error));
        ApiAddPaymentAccountResponse response = new ApiAddPaymentAccountResponse();
        response.paymentAccount = account;
        return response;
    }

    static ApiPaymentError error(PaymentErrorType type, String message) {
        ApiPaymentError error = new ApiPaymentError();
        error.paymentErrorType = type;
        error.message = message;
        return error;
    }

    void on(CardFormAction action, Object value) {
        screen.onEvent(new CardFormEvent(action, value));
    }

    Object canAdd() {
        return last(CardAction.ALLOW_ADD_CARD);
    }

    static String data(ApiAddPaymentAccountRequest request, String type) {
        for (PaymentAccountDataTuple tuple : request.data) {
            if (tuple.dataType.name().equals(type)) return tuple.value;
        }
        return null;
    }

    Object last(CardAction kind) {
        Object value = null;
        for (EnumValuePair event : posted) {
            if (event.kind == kind) value = event.value;
        }
        return value;
    }
}
