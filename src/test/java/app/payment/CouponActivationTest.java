package app.payment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.booking2.CouponActivationPresenter;
import app.factory.TransitionFactory;
import app.messages.BrandConfig;
import app.messages.CodeActivationResult;
import app.messages.JoinReferralResponse;
import app.messages.PassengerProfileExtra;
import app.messages.PassengerProperties;
import app.messages.WalletCouponTopUpRequest;
import app.messages.WalletCreateRequest;
import app.messages.WalletOperationResponse;
import app.payment2.PaymentMethod;
import app.payment3.Currency2;
import app.payment3.Money;
import app.payment3.EntityId;
import app.presenter.state.CouponStatus;
import app.session3.LocationProcessor;
import app.ui.events.ScreenExitAction;
import app.ui.events.TransactionListEvent;
import app.screen3.CouponEvent;
import app.screen3.CouponEventWrapper;
import app.wiring.EnumValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;

import wallet.topup.TopUpStatusPresenter;
import testing.Passenger;

/** Activating a coupon code into the passenger's wallet from the coupon screen. */
@RunWith(AppTestRunner.class)
public class CouponActivationTest {
    static final EntityId WALLET = new EntityId(1L, 21L);
    static final EntityId MERCHANT = new EntityId(1L, 3L);

    Passenger app;
    CouponActivationPresenter screen;
    final List<EnumValuePair> posted = new ArrayList<>();

    @Test
    public void anUnknownCodeIsSentForTheWalletAndTheScreenShowsTheServersVerdict() {
        open();
        on(CouponEvent.CHANGE_CODE, "SPRING10");
        assertEquals(Boolean.TRUE, last(CouponStatus.ALLOW_ACTIVATE));
        on(CouponEvent.ACTIVATE_COUPON, null);
        WalletCouponTopUpRequest request = (WalletCouponTopUpRequest) app.sent();
        assertEquals(WALLET, request.walletId);
        assertEquals("SPRING10", request.code);

        JoinReferralResponse answer = new JoinReferralResponse();
        answer.result = CodeActivationResult.NOT_FOUND;
        app.answer(answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CodeActivationResult.NOT_FOUND, last(CouponStatus.SHOW_ERROR_ON_TOP_UP));
        assertFalse(screen.finished);
    }

    @Test
    public void aPassengerWithoutAWalletHasOneCreatedAndAnAcceptedCodeClosesTheScreen() {
        open(null);
        on(CouponEvent.CHANGE_CODE, "SPRING10");
        on(CouponEvent.ACTIVATE_COUPON, null);
        WalletCreateRequest create = (WalletCreateRequest) app.sent();
        assertEquals(MERCHANT, create.merchantId);
        WalletOperationResponse created = new WalletOperationResponse();
        created.success = true;
        created.walletId = WALLET;
        app.answer(created);
        assertEquals(WALLET, ((WalletCouponTopUpRequest) app.sent()).walletId);

        JoinReferralResponse answer = new JoinReferralResponse();
        answer.result = CodeActivationResult.SUCCEEDED;
        answer.amount = new Money(500L, Currency2.USD);
        app.answer(answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, last(CouponStatus.SHOW_ERROR_ON_TOP_UP));

        // The top-up status screen shows what the coupon added; leaving it closes the coupon screen.
        TopUpStatusPresenter status = null;
        for (Object open : ((LocationProcessor) app.session.appComponent.processor).registry.controllers.values()) {
            if (open instanceof TopUpStatusPresenter) status = (TopUpStatusPresenter) open;
        }
        assertNotNull(status);
        assertEquals(500L, (long) status.statusModel.wallet.amount);
        assertFalse(screen.finished);
        status.onAction(new TransactionListEvent(ScreenExitAction.EXIT, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.finished);
    }

    void open() {
        open(WALLET);
    }

    /** The signed-in app opens coupon activation for its wallet (the wallet-payment option's coupon screen). */
    void open(EntityId walletId) {
        app = new Passenger();
        app.receive(new PassengerProfileExtra());
        app.receive(new PassengerProperties());
        app.session.pendingMsg = new BrandConfig();
        Quote wallet = new Quote();
        wallet.merchant = walletId;
        wallet.customer = MERCHANT;
        wallet.state = PaymentMethod.BY_COUPON;
        screen = (CouponActivationPresenter) new TransitionFactory(app.screens, wallet, 1).get();
        BiFunction factory = screen.eventFactory;
        screen.eventFactory = (kind, value) -> {
            EnumValuePair event = (EnumValuePair) factory.apply(kind, value);
            posted.add(event);
            return event;
        };
        screen.onStart();
    }

    void on(CouponEvent event, Object value) {
        screen.handleEvent(new CouponEventWrapper(event, value));
    }

    Object last(CouponStatus kind) {
        Object value = null;
        for (EnumValuePair event : posted) {
            if (event.kind == kind) value = event.value;
        }
        return value;
    }
}
