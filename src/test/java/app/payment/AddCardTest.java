package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.booking2.CreditCardView;
import app.factory.SwitchFactory;
import app.messages.BrandConfig;
import app.messages.PassengerProfileExtra;
import app.messages.PassengerProperties;
import app.payment2.ApiAddPaymentAccountInfo;
import app.payment2.ApiAddPaymentAccountInfoRequest;
import app.payment2.ApiAddPaymentAccountInfoResponse;
import app.payment2.ApiAddPaymentAccountRequest;
import app.payment2.ApiAddPaymentAccountResponse;
import app.payment2.ApiPaymentError;
import app.payment2.PaymentAccount;
import app.payment2.PaymentAccountDataTuple;
import app.payment2.PaymentAccountStatus;
import app.payment2.PaymentErrorType;
import app.payment2.PaymentGateway;
import app.payment2.PayGateAddPaymentAccountInfo;
import app.payment3.EntityId;
import app.state3.CardAction;
import app.state3.TextFlag;
import app.tuple.EtaPair;
import app.ui.events.CardFormAction;
import app.ui.events.CardFormEvent;
import app.ui.events.TextInputEvent;
import app.wiring.EnumValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import org.junit.Test;
import org.junit.runner.RunWith;

import payment2.CardValidationError;

import testing.AppTestRunner;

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
        assertEquals(Boolean.TRUE, last(CardAction.ALLOW_ADD_CARD));

        screen.onEvent(new CardFormEvent(CardFormAction.ADD_CARD, null));
        ApiAddPaymentAccountRequest request = (ApiAddPaymentAccountRequest) app.sent();
        assertEquals(GATEWAY, request.paymentGatewayId);
        assertEquals("4111111111111111", data(request, "NUMBER"));
        assertEquals("1", data(request, "EXPIRE_MONTH"));
        assertEquals("2040", data(request, "EXPIRE_YEAR"));
        assertEquals("123", data(request, "CVV"));

        app.answer(account(PaymentAccountStatus.ACCEPTED, null));
        assertTrue(screen.finished);
    }

    @Test
    public void aDeclinedCardStaysOnTheFormWithTheGatewaysMessage() {
        open();
        fill("4111111111111111", 1, 2040, "123");
        screen.onEvent(new CardFormEvent(CardFormAction.ADD_CARD, null));
        app.sent();
        ApiPaymentError error = new ApiPaymentError();
        error.paymentErrorType = PaymentErrorType.CARD_ERROR;
        error.message = "Card declined";
        app.answer(account(PaymentAccountStatus.REJECTED, error));

        assertFalse(screen.finished);
        TextFlag message = (TextFlag) last(CardAction.SHOW_MESSAGE);
        assertFalse(message.flag);
        assertTrue(message.text, message.text.endsWith("\nCard declined"));
        assertEquals(Boolean.FALSE, last(CardAction.SHOW_PROGRESS));
    }

    @Test
    public void cardRulesDisableAddCard() {
        open();
        fill("4111111111111112", 1, 2040, "123"); // fails the Luhn check
        assertEquals(Boolean.FALSE, last(CardAction.ALLOW_ADD_CARD));
        fill("4111111111111111", 1, 2020, "123"); // expired
        assertEquals(Boolean.FALSE, last(CardAction.ALLOW_ADD_CARD));
        fill("4111111111111111", 13, 2040, "123"); // no such month
        assertEquals(Boolean.FALSE, last(CardAction.ALLOW_ADD_CARD));
        fill("4111111111111111", 1, 2040, "12"); // CVC of 3 or 4 digits
        assertEquals(Boolean.FALSE, last(CardAction.ALLOW_ADD_CARD));
        fill("4111111111111111", 1, 2040, "1234");
        assertEquals(Boolean.TRUE, last(CardAction.ALLOW_ADD_CARD));
    }

    @Test
    public void leavingAFieldReportsItMissingBeforeInvalid() {
        open();
        screen.onEvent(new CardFormEvent(CardFormAction.CARD_NUMBER_FOCUS_CHANGED, false));
        assertEquals(CardValidationError.NUMBER_REQUIRED, last(CardAction.NOTIFY_USER));
        screen.onEvent(new CardFormEvent(CardFormAction.CARD_NUMBER_CHANGED, "1234"));
        screen.onEvent(new CardFormEvent(CardFormAction.CARD_NUMBER_FOCUS_CHANGED, false));
        assertEquals(CardValidationError.NUMBER_INVALID, last(CardAction.NOTIFY_USER));
        screen.onEvent(new CardFormEvent(CardFormAction.CARD_CVV_CHANGED, "12"));
        screen.onEvent(new CardFormEvent(CardFormAction.CARD_CVV_FOCUS_CHANGED, false));
        assertEquals(CardValidationError.CVV_INVALID, last(CardAction.NOTIFY_USER));
        screen.onEvent(new CardFormEvent(CardFormAction.CARD_EXPIRE_DATE_CHANGED, new TextInputEvent("01/20", new EtaPair(1, 2020))));
        screen.onEvent(new CardFormEvent(CardFormAction.CARD_EXPIRE_DATE_FOCUS_CHANGED, false));
        assertEquals(CardValidationError.EXPIRE_DATE_INVALID, last(CardAction.NOTIFY_USER));
        // Gaining focus reports nothing.
        posted.clear();
        screen.onEvent(new CardFormEvent(CardFormAction.CARD_CVV_FOCUS_CHANGED, true));
        assertEquals(null, last(CardAction.NOTIFY_USER));
    }

    @Test
    public void aGatewayAskingForAPostalCodeChecksItsForm() {
        PayGateAddPaymentAccountInfo payGate = new PayGateAddPaymentAccountInfo();
        for (String flag : new String[] {"nameRequired", "emailRequired", "dniRequired", "postalCodeRequired", "countryRequired",
                "cityRequired", "streetAddress1Required", "payerNameRequired", "phoneNumberRequired", "cardNumberRequired",
                "expirationDateRequired", "cvvRequired"}) {
            set(payGate, flag, flag.equals("postalCodeRequired"));
        }
        payGate.paymentGatewayId = GATEWAY;
        payGate.paymentGateway = PaymentGateway.PAY_GATE;
        open(payGate);
        fill("4111111111111111", 1, 2040, "123");
        assertEquals(Boolean.FALSE, last(CardAction.ALLOW_ADD_CARD));
        screen.onEvent(new CardFormEvent(CardFormAction.POSTAL_CODE_CHANGED, "-123"));
        assertEquals(Boolean.FALSE, last(CardAction.ALLOW_ADD_CARD));
        screen.onEvent(new CardFormEvent(CardFormAction.POSTAL_CODE_FOCUS_CHANGED, false));
        assertEquals(CardValidationError.POSTAL_CODE_INVALID, last(CardAction.NOTIFY_USER));
        screen.onEvent(new CardFormEvent(CardFormAction.POSTAL_CODE_CHANGED, "AB1 2CD"));
        assertEquals(Boolean.TRUE, last(CardAction.ALLOW_ADD_CARD));
        screen.onEvent(new CardFormEvent(CardFormAction.ADD_CARD, null));
        assertEquals("AB1 2CD", data((ApiAddPaymentAccountRequest) app.sent(), "POSTAL_CODE"));
    }

    @Test
    public void aGatewayWithABankErrorIsAskedAgainAfterAnotherAccepted() {
        EntityId other = new EntityId(1L, 6L);
        open(stripe(GATEWAY), stripe(other));
        fill("4111111111111111", 1, 2040, "123");
        screen.onEvent(new CardFormEvent(CardFormAction.ADD_CARD, null));
        ApiPaymentError bank = new ApiPaymentError();
        bank.paymentErrorType = PaymentErrorType.BANK_ERROR;
        EntityId failing = null;
        for (int i = 0; i < 2; i++) {
            EntityId gateway = ((ApiAddPaymentAccountRequest) app.first()).paymentGatewayId;
            boolean accept = i == 0;
            if (!accept) failing = gateway;
            app.answer(account(gateway, accept ? PaymentAccountStatus.ACCEPTED : PaymentAccountStatus.ERROR, accept ? null : bank));
        }
        // Only the gateway that failed is sent the card again.
        ApiAddPaymentAccountRequest retry = (ApiAddPaymentAccountRequest) app.first();
        assertEquals(failing, retry.paymentGatewayId);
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

    static void set(Object message, String field, boolean value) {
        try {
            message.getClass().getField(field).set(message, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
        screen.onEvent(new CardFormEvent(CardFormAction.CARD_NUMBER_CHANGED, number));
        screen.onEvent(new CardFormEvent(CardFormAction.CARD_EXPIRE_DATE_CHANGED, new TextInputEvent(month + "/" + year, new EtaPair(month, year))));
        screen.onEvent(new CardFormEvent(CardFormAction.CARD_CVV_CHANGED, cvc));
    }

    static ApiAddPaymentAccountResponse account(PaymentAccountStatus status, ApiPaymentError error) {
        return account(GATEWAY, status, error);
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
