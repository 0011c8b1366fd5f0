package app.payment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.factory.TransitionFactory;
import app.messages.BrandConfig;
import app.messages.PassengerProfileExtra;
import app.messages.PassengerProperties;
import app.payment2.*;
import app.payment3.EntityId;
import app.state3.PaymentAction;
import app.state3.TopUpAction;
import app.ui.events.*;
import app.ui.events.PaymentMethodEvent;
import app.wiring.EnumValuePair;

import java.util.*;
import java.util.function.BiFunction;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.Passenger;

import wallet.topup.TopUpPresenter;
import wallet.topup.WalletTopUpPresenter;

/** Topping up the wallet by card: the amount, the top-up request, and the server's answer. */
@RunWith(AppTestRunner.class)
public class WalletTopUpTest {
    static final EntityId WALLET = new EntityId(1L, 21L);
    static final EntityId GATEWAY = new EntityId(1L, 5L);
    static final EntityId CARD = new EntityId(1L, 77L);

    Passenger passenger;
    final List<EnumValuePair> posted = new ArrayList<>();

    @Test
    public void aCardTopUpIsSentForTheWalletAndThePaidAnswerClosesTheScreens() throws Exception {
        TopUpPresenter screen = open(null);
        amount(screen, 500L);
        assertEquals(Boolean.TRUE, last(TopUpAction.ENABLE_CONTINUE));
        assertEquals(30L, (long) ((app.payment3.Money) last(TopUpAction.SHOW_FEE)).amount); // the card's fee

        WalletTopUpPresenter confirm = proceed(screen);
        confirm.handleAction(new PaymentMethodEvent(DialogAction.CONFIRM, null));
        WalletTopUpRequest request = (WalletTopUpRequest) passenger.sent();
        assertEquals(WALLET, request.walletId);
        assertEquals(CARD, request.paymentAccountId);
        assertEquals(500L, (long) request.money.amount);

        passenger.answer(topUp(PaymentOrderStatus.PAID));
        assertEquals(Boolean.TRUE, confirm.lastResult);
        assertTrue(confirm.finished);
        assertTrue(screen.finished);
    }

    @Test
    public void aRejectedTopUpShowsTheErrorAndLetsThePassengerTryAgain() throws Exception {
        WalletTopUpPresenter confirm = proceed(amount(open(null), 500L));
        confirm.handleAction(new PaymentMethodEvent(DialogAction.CONFIRM, null));
        passenger.sent();
        passenger.answer(topUp(PaymentOrderStatus.REJECTED));
        assertTrue(posted.stream().anyMatch(e -> e.kind == PaymentAction.SHOW_ERROR_ON_TOP_UP));
        assertEquals(Boolean.TRUE, last(PaymentAction.ENABLE_CONFIRM));
        assertFalse(confirm.finished);
        assertNull(confirm.lastResult);
    }

    @Test
    public void anAmountBelowTheCardsMinimumIsRefused() {
        Money minimum = new Money();
        minimum.amount = 1000L;
        minimum.currency = Currency2.USD;
        TopUpPresenter screen = amount(open(minimum), 500L);
        screen.onAction(new ExitEvent(PaymentMethodAction.CONTINUE, null));
        assertEquals(1000L, (long) ((app.payment3.Money) last(TopUpAction.SHOW_ERROR_MINIMAL_VALUE)).amount);
        assertNull(opened(WalletTopUpPresenter.class));
        amount(screen, 0L); // nothing to top up: Continue is off
        assertEquals(Boolean.FALSE, last(TopUpAction.ENABLE_CONTINUE));
    }

    /** The signed-in passenger, whose saved card (with its gateway's fee) the server has pushed. */
    void signIn(Money minimum) {
        passenger = new Passenger();
        passenger.receive(new PassengerProfileExtra());
        passenger.receive(new PassengerProperties());
        passenger.session.pendingMsg = new BrandConfig();
        passenger.session.orderId = new EntityId(5L, 6L);
        PaymentAccount card = new PaymentAccount();
        card.paymentType = PaymentChannel.BY_CARD;
        card.paymentGatewayId = GATEWAY;
        card.paymentAccountId = CARD;
        card.status = PaymentAccountStatus.ACCEPTED;
        card.minimumPaymentAmount = minimum;
        ApiFeeValue fee = new ApiFeeValue();
        fee.amount = 30L;
        fee.percent = 0.0;
        card.transactionalFee = new ApiFee();
        card.transactionalFee.type = app.payment3.FeeType.TRANSACTIONAL;
        card.transactionalFee.values = new ArrayList<>(List.of(fee));
        UpdatePaymentAccountsMessage accounts = new UpdatePaymentAccountsMessage();
        accounts.paymentAccounts = new ArrayList<>(List.of(card));
        passenger.receive(accounts);
    }

    /** The wallet's top-up by card, with the merchant's card gateway for dollars. */
    static Quote quote() {
        Quote quote = new Quote();
        quote.merchant = WALLET;
        quote.customer = new EntityId(1L, 3L);
        quote.state = PaymentMethod.BY_CARD;
        quote.kind = Currency2.USD;
        Map<Object, Object> byCurrency = Map.of(Currency2.USD, List.of(new GatewayConfig(GATEWAY, Currency2.USD, PaymentChannel.BY_CARD, "Stripe", null)));
        quote.gateways = new GatewayRegistry(quote.customer, "Taxi", List.of(PaymentMethod.BY_CARD), Map.of(PaymentChannel.BY_CARD, byCurrency), null);
        return quote;
    }

    /** The wallet screen opens the top-up for its card method (PaymentOptionsMapper, TransitionFactory 2). */
    TopUpPresenter open(Money minimum) {
        signIn(minimum);
        TopUpPresenter screen = (TopUpPresenter) new TransitionFactory(passenger.screens, quote(), 2).get();
        record(screen);
        screen.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    TopUpPresenter amount(TopUpPresenter screen, long cents) {
        screen.onAction(new ExitEvent(PaymentMethodAction.CHANGE_VALUE, cents));
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Continue opens the confirmation screen (ScreenSupplier 2). */
    WalletTopUpPresenter proceed(TopUpPresenter screen) {
        screen.onAction(new ExitEvent(PaymentMethodAction.CONTINUE, null));
        shadowOf(Looper.getMainLooper()).idle();
        WalletTopUpPresenter confirm = opened(WalletTopUpPresenter.class);
        record(confirm);
        return confirm;
    }

    <T> T opened(Class<T> type) {
        for (Object open : passenger.processor.registry.controllers.values()) {
            if (type.isInstance(open)) return type.cast(open);
        }
        return null;
    }

    static WalletTopUpResponse topUp(PaymentOrderStatus status) throws Exception {
        WalletTopUpResponse answer = new WalletTopUpResponse();
        answer.paymentOrder = new PaymentOrder();
        answer.paymentOrder.paymentOrderId = new EntityId(1L, 90L);
        answer.paymentOrder.paymentOrderStatus = status;
        answer.paymentOrder.responseData = app.proto3.MessageBytes.serialize(new app.payment3.CardPaymentResponse());
        return answer;
    }

    void record(app.checkout.Navigator screen) {
        BiFunction factory = screen.eventFactory;
        screen.eventFactory = (kind, value) -> {
            EnumValuePair event = (EnumValuePair) factory.apply(kind, value);
            posted.add(event);
            return event;
        };
    }

    Object last(Enum kind) {
        Object value = null;
        for (EnumValuePair event : posted) {
            if (event.kind == kind) value = event.value;
        }
        return value;
    }
}
