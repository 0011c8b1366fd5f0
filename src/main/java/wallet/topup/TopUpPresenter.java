/*
 * Runs a wallet top-up screen. On start it posts the currency and header state and subscribes to
 * an item stream and a settings load. It then sets up streams for the chosen method, read from
 * `state.state`: card, Apple Pay, PIX, MTN, M-Pesa, Fawry, GoPay, DANA or ZainCash. Each stream
 * asks `state.gateways` for the first gateway of a channel and currency, and passes it to a
 * method-specific mapper and a `TopUpConsumer`. User actions change `amount`, reload the wallet
 * data, check the amount against `minAmount`/`maxAmount` and open a follow-up screen. Every
 * subscription is collected in the inherited `subscriptions` container.
 */
package wallet.topup;

import analytics2.Analytics;

import app.checkout.BaseScreenPresenter;

import checks.Checks;

import app.notify.ViewContext;

import app.events2.CallbackHolder;

import executors.ExecutorHolder;

import app.factory.CheckoutInteractor;
import app.factory.ActivityNavigator;
import app.factory.SwitchFactory;

import app.cards.CardFormatter;
import holders.ClientHolder;

import app.helper.ApplePayRequestMapper;
import app.helper.PaymentAuthorizer;
import app.helper.PaymentRequestMapper;
import app.helper.CardResultMapper;
import app.helper.MessageWriter;
import app.helper.GatewayResultMapper;
import app.helper.PaymentContext;
import app.location.ItemStreamBinder;
import app.helper.CaptureResultMapper;
import app.helper.TopUpMethodResolver;
import app.helper.ServiceCallMapper;

import app.navigation.ScreenSupplier;

import app.payment.Quote;
import app.payment.card.CardItem;

import app.payment2.PaymentChannel;
import app.payment2.PaymentMethod;

import app.payment3.Currency2;
import app.payment3.Money;

import app.state3.TopUpAction;

import app.strings.FeatureComponent;

import app.tasks.ErrorResumeHandler;

import app.ui.events.ExitEvent;
import app.ui.events.PaymentMethodAction;

import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

import io.reactivex.rxjava3.disposables.Disposable;

import payment.flow.PaymentPresenter;

import presenter.BasePresenter;

public final class TopUpPresenter extends BaseScreenPresenter {
    /** The item the user picked on this screen, read by whoever opened it once it closes (FunctionAdapter); null until set. */
    public Object selectedItem;
    /**
     * The request for this screen. `state.state` picks the flow, `state.kind` gives the currency
     * code, and `state.gateways` answers every gateway lookup below.
     */
    public final Quote state;
    public final CheckoutInteractor walletUseCase;
    public final CardFormatter cardSource;
    public final PaymentContext cardTopupSource;
    public final ExecutorHolder paymentSource;
    public final TopUpMethodResolver topupExecutor;
    public final CardFormatter pixHandler;
    public final CardFormatter mobileMoneyHandler;
    public final ClientHolder fawryHandler;
    public final CallbackHolder goPayHandler;
    public final CallbackHolder danaHandler;
    public final CardFormatter zainCashHandler;
    public final ClientHolder applePayHandler;

    public Boolean initialized = false;
    public CardItem cardDetails;
    /**
     * Lower and upper bounds used by the continue check. A null bound is not checked.
     */
    public Money minAmount;
    public Money maxAmount;
    /**
     * Stays null until the first amount event, and while it is null the continue action does
     * nothing.
     */
    public Money amount;
    /**
     * Handle of the most recent wallet load, kept so the next amount change can drop it.
     */
    private Disposable walletLoad;

    /**
     * Takes the feature component from the app and builds each handler from one of its providers
     * plus an integer tag. Building fails before any handler exists if the service dependencies
     * are null.
     */
    public TopUpPresenter(final ViewContext context, final Quote state) {
        super(context);

        this.state = state;

        final FeatureComponent component = getApp().appComponent.features();

        final ServiceDependencies dependencies = component.component.serviceDependencies();
        Checks.checkNotNull(dependencies);

        new PaymentPresenter(dependencies);

        this.cardSource = component.createFactory();
        this.paymentSource = component.buildSettings();
        this.cardTopupSource = component.createController();
        this.topupExecutor = component.createService();

        // Each provider's `get()` runs once, here, so every flow in this presenter shares that
        // single handler instance.
        this.applePayHandler = new ClientHolder(component.registryProvider.get(), 28);
        this.pixHandler = new CardFormatter(component.locationProvider.get(), 0);
        this.mobileMoneyHandler = new CardFormatter(component.accountProvider.get(), 22);
        this.goPayHandler = new CallbackHolder(component.connectionProvider.get());
        this.danaHandler = new CallbackHolder(component.settingsProvider.get());
        this.zainCashHandler = new CardFormatter(component.linkProvider.get(), 23);
        this.fawryHandler = new ClientHolder(component.trackerProvider.get(), 29);

        this.walletUseCase = component.config.checkoutInteractor();

        Analytics.trackBare("Wallet_CardTopupChosen");

        this.eventFactory = new ActionEventFactory(4);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The currency comes from `state.kind.code`, and a null kind gives a null currency. The
        // same rule is repeated for both streams below and for each new amount.
        this.postState(TopUpAction.SET_CURRENCY, state.kind != null ? Currency2.fromCode(state.kind.code) : null);
        this.postState(TopUpAction.SHOW_BACK_AS_CROSS, true);
        this.postState(TopUpAction.SET_CONTINUE_BUTTON_TEXT, true);

        // Subscribes two streams. Items from `cardTopupSource` pass through an
        // `ErrorResumeHandler` bound to the merchant, then through `TopUpFunction` tag 2. The
        // `paymentSource` load is bound to the customer.
        final Disposable[] disposables = {((ItemStreamBinder) this.cardTopupSource.source).getItems().map(new ErrorResumeHandler(cardTopupSource, state.merchant, state.kind != null ? Currency2.fromCode(state.kind.code) : null, 18)).map(new TopUpFunction(this, 2)).subscribe(new TopUpConsumer(this, 2)),
        this.paymentSource.load().map(new ErrorResumeHandler(this.paymentSource, state.customer, state.kind != null ? Currency2.fromCode(state.kind.code) : null, 17)).subscribe(new TopUpConsumer(this, 3))};

        subscriptions.addAll(disposables);

        this.postState(TopUpAction.SET_TOP_UP_TYPE, this.state.state);
        // The card flow only watches the card and returns early, so `HIDE_CARD` is never sent and
        // the card stays shown.
        if (this.state.state == PaymentMethod.BY_CARD) {
            subscriptions.addAll(this.cardSource.observeCard().subscribe(new TopUpConsumer(this, 4)));
            return;
        }

        if (this.state.state == PaymentMethod.BY_NATIVE_APPLE_PAY || this.state.state == PaymentMethod.BY_STRIPE_APPLE_PAY) {
            // Each Apple Pay method maps to the channel with the same name. If the gateway lookup
            // yields an empty Maybe, nothing reaches consumer tag 5.
            final PaymentChannel channel = this.state.state == PaymentMethod.BY_NATIVE_APPLE_PAY ? PaymentChannel.BY_NATIVE_APPLE_PAY : PaymentChannel.BY_STRIPE_APPLE_PAY;
            subscriptions.addAll(this.state.gateways.firstGateway(channel, this.state.kind).flatMapMaybe(new ApplePayRequestMapper(this.applePayHandler, channel, 1)).subscribe(new TopUpConsumer(this, 5)));
        } else if (this.state.state == PaymentMethod.BY_PIX) {
            // PIX, MTN, M-Pesa and Fawry, like unknown methods, return before `HIDE_CARD`. Only
            // the Apple Pay, GoPay, DANA and ZainCash branches reach that line.
            this.submitPix();
            return;
        } else if (this.state.state == PaymentMethod.BY_MTN) {
            this.submitMobileMoney(PaymentChannel.BY_MTN);
            return;
        } else if (this.state.state == PaymentMethod.BY_MPESA) {
            this.submitMobileMoney(PaymentChannel.BY_MPESA);
            return;
        } else if (this.state.state == PaymentMethod.BY_FAWRY) {
            this.submitFawry();
            return;
        } else if (this.state.state == PaymentMethod.BY_GOPAY) {
            subscriptions.addAll(this.state.gateways.firstGateway(PaymentChannel.BY_GOPAY, this.state.kind).flatMapMaybe(new CardResultMapper(this.goPayHandler, 1)).subscribe(new TopUpConsumer(this, 7)));
        } else if (this.state.state == PaymentMethod.BY_DANA_E_WALLET) {
            subscriptions.addAll(this.state.gateways.firstGateway(PaymentChannel.BY_DANA_E_WALLET, this.state.kind).flatMapMaybe(new PaymentAuthorizer(this.danaHandler, 1)).subscribe(new TopUpConsumer(this, 8)));
        } else if (this.state.state == PaymentMethod.BY_ZAIN_CASH) {
            subscriptions.addAll(this.state.gateways.firstGateway(PaymentChannel.BY_ZAIN_CASH, this.state.kind).flatMapMaybe(new ServiceCallMapper(1, this.zainCashHandler)).subscribe(new TopUpConsumer(this, 9)));
        } else {
            return;
        }

        this.sendAction(TopUpAction.HIDE_CARD);
    }

    /**
     * Dispatches on the ordinal of the event's `PaymentMethodAction`, so reordering that enum
     * changes which branch runs. Ordinals 0 to 4 are handled and any other is ignored.
     */
    @Override
    public final void onAction(EnumValueBase baseAction) {
        final ExitEvent event = (ExitEvent) baseAction;

        switch (((PaymentMethodAction) event.kind).ordinal()) {
            case 0:
                finish();
                break;
            case 1:
                // For card, this opens a selector over every card entry for the currency. PIX,
                // MTN, M-Pesa and Fawry re-query their first gateway and filter the mapped result.
                // Other methods do nothing here.
                if (this.state.state == PaymentMethod.BY_CARD) {
                    Analytics.trackBare("Wallet_CardChanged");
                    subscriptions.addAll(this.walletUseCase.open(this, new SwitchFactory(walletUseCase, this.state.gateways.findEntries(PaymentChannel.BY_CARD, this.state.kind), 10), new ActivityNavigator(walletUseCase, 27)).subscribe());
                } else if (this.state.state == PaymentMethod.BY_PIX) {
                    subscriptions.addAll(this.state.gateways.firstGateway(PaymentChannel.BY_PIX, this.state.kind).flatMapMaybe(new TopUpFunction(this, 6)).filter(new ValueMapper(6)).subscribe(new TopUpConsumer(this, 18)));
                } else if (this.state.state == PaymentMethod.BY_MTN) {
                    subscriptions.addAll(this.state.gateways.firstGateway(PaymentChannel.BY_MTN, this.state.kind).flatMapMaybe(new TopUpFunction(this, 7)).filter(new ValueMapper(7)).subscribe(new TopUpConsumer(this, 0)));
                } else if (this.state.state == PaymentMethod.BY_MPESA) {
                    subscriptions.addAll(this.state.gateways.firstGateway(PaymentChannel.BY_MPESA, this.state.kind).flatMapMaybe(new TopUpFunction(this, 0)).filter(new ValueMapper(4)).subscribe(new TopUpConsumer(this, 1)));
                } else if (this.state.state == PaymentMethod.BY_FAWRY) {
                    subscriptions.addAll(this.state.gateways.firstGateway(PaymentChannel.BY_FAWRY, this.state.kind).flatMapMaybe(new TopUpFunction(this, 1)).filter(new ValueMapper(5)).subscribe(new TopUpConsumer(this, 17)));
                }

                break;
            case 2:
                final Long value = (Long) event.value;
                // The amount uses the same currency rule as `onStart`, and the button is
                // re-evaluated before the wallet data reloads.
                this.amount = new Money(value, this.state.kind != null ? Currency2.fromCode(this.state.kind.code) : null);
                this.updateContinueButton();

                // A new load is subscribed on every amount change and added to subscriptions; the
                // previous load is removed from subscriptions and disposed first.
                if (this.walletLoad != null) {
                    subscriptions.remove(this.walletLoad);
                }
                // The load uses the current `cardDetails`, which may still be null when no card is
                // chosen.
                this.walletLoad = this.topupExecutor.loadWalletSingle(this.state, this.amount, this.cardDetails).subscribe(new TopUpConsumer(this, 6));
                subscriptions.addAll(this.walletLoad);

                break;
            case 3:
                if (this.amount != null) {
                    // The minimum is checked before the maximum, and both comparisons are strict,
                    // so the bounds themselves pass. With min 100 and max 5000, an amount of 50
                    // shows the minimum error, 6000 shows the limit error, and 100 or 5000 opens
                    // the next screen.
                    if (this.minAmount != null && this.amount.amount < this.minAmount.amount) {
                        this.postState(TopUpAction.SHOW_ERROR_MINIMAL_VALUE, this.minAmount);
                    } else if (this.maxAmount != null && this.amount.amount > this.maxAmount.amount) {
                        this.postState(TopUpAction.SHOW_ERROR_TOP_UP_LIMIT, this.maxAmount);
                    } else {
                        // Opens the next screen with the request, card and amount, and maps its
                        // result through `ValueMapper` tag 14 before consumer tag 15.
                        subscriptions.addAll(this.walletUseCase.navigator.openForResult(this, new ScreenSupplier(walletUseCase, state, cardDetails, amount, 2), new ActivityNavigator(walletUseCase, 28)).map(new ValueMapper(14)).subscribe(new TopUpConsumer(this, 15)));
                    }
                }

                break;
            case 4:
                // The value is only checked to be a String here.
                final String text = (String) event.value;
                break;
        }
    }

    /**
     * The button needs a positive amount, and the card method also needs a card. An amount of 0
     * disables it, and so does 500 with no card while paying by card. For the other methods, 500
     * alone enables it.
     */
    public final void updateContinueButton() {
        boolean enable = this.amount != null && this.amount.amount > 0L;
        if (this.state.state == PaymentMethod.BY_CARD) {
            enable = enable && this.cardDetails != null;
        }

        this.postState(TopUpAction.ENABLE_CONTINUE, enable);
    }

    /**
     * Looks up the PIX gateway twice, once through the capture mapper with `pixHandler` and once
     * through `TopUpFunction` tag 3. Each subscription runs its own lookup. Mobile money and Fawry
     * follow the same shape.
     */
    public final void submitPix() {
        final Disposable[] disposables = {this.state.gateways.firstGateway(PaymentChannel.BY_PIX, this.state.kind).flatMapMaybe(new CaptureResultMapper(this.pixHandler, 0)).subscribe(new TopUpConsumer(this, 10)),
        this.state.gateways.firstGateway(PaymentChannel.BY_PIX, this.state.kind).flatMapMaybe(new TopUpFunction(this, 3)).subscribe(new TopUpConsumer(this, 11))};

        subscriptions.addAll(disposables);
    }

    /**
     * The channel is MTN or M-Pesa, and both share `mobileMoneyHandler`.
     */
    public final void submitMobileMoney(final PaymentChannel channel) {
        final Disposable[] disposables = {this.state.gateways.firstGateway(channel, this.state.kind).flatMapMaybe(new GatewayResultMapper(0, this.mobileMoneyHandler)).subscribe(new TopUpConsumer(this, 14)),
        this.state.gateways.firstGateway(channel, this.state.kind).flatMapMaybe(new TopUpFunction(this, 5)).subscribe(new TopUpConsumer(this, 16))};

        subscriptions.addAll(disposables);
    }

    public final void submitFawry() {
        final Disposable[] disposables = {this.state.gateways.firstGateway(PaymentChannel.BY_FAWRY, this.state.kind).flatMapMaybe(new PaymentRequestMapper(this.fawryHandler, 0)).subscribe(new TopUpConsumer(this, 12)),
        this.state.gateways.firstGateway(PaymentChannel.BY_FAWRY, this.state.kind).flatMapMaybe(new TopUpFunction(this, 4)).subscribe(new TopUpConsumer(this, 13))};

        subscriptions.addAll(disposables);
    }

    /**
     * Builds a fresh `PaymentPresenter` from the dependencies it is given.
     */
    @Override
    public final BasePresenter createPresenter(final ServiceDependencies dependencies) {
        return new PaymentPresenter(dependencies);
    }
}
