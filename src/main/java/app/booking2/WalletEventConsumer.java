package app.booking2;

import app.checkout.Navigator;
import app.payment.MerchantRef;
import app.payment2.ApiUpdateTopUpPaymentOrderMessage;
import app.payment3.EntityId;
import app.places2.PlaceCallback;
import app.presenter.state.RequestType;
import events.WalletListState;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Function4;

import app.dispatch2.ResultHandler;
import app.factory.CheckoutInteractor;
import app.factory.OptionalFactory;
import app.factory.TripScreenRouter;
import app.messages.WalletCreateRequest;
import app.payment.GatewayRegistry;
import app.payment.Quote;
import app.presenter.state.MerchantListEvent;
import app.presenter.state.SummaryType;
import app.tasks.BackgroundTask;
import predicates.IndexPredicate;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;

import java.util.Optional;

import java.util.Collection;
import java.util.List;

/**
 * One class for several PaymentPresenter callbacks, picked by kind: as a Consumer (accept) the
 * stream ends, as a Function (apply) the steps of the new-wallet quote chain, the history step and
 * the menu's card check, as a Function4 the menu's actions.
 */
public final class WalletEventConsumer implements Consumer, Function, Function4 {
    public final int kind;
    public final PaymentPresenter presenter;

    public WalletEventConsumer(PaymentPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0 -> {
                EntityId walletId = (EntityId) object;
                PaymentPresenter presenter = this.presenter;
                // The wallet id is pushed to the state stream before the view hears of it; a null
                // id becomes an empty Optional.
                presenter.state.onNext(Optional.ofNullable(walletId));
                presenter.sendState(RequestType.SELECT_WALLET, walletId);
            }
            case 1 -> {
                ApiUpdateTopUpPaymentOrderMessage message = (ApiUpdateTopUpPaymentOrderMessage) object;
                PaymentPresenter presenter = this.presenter;
                // Payment order statuses are matched by ordinal: 0 shows success, 2 shows an
                // error, and other ordinals do nothing.
                switch (message.paymentOrder.paymentOrderStatus.ordinal()) {
                    case 0:
                        presenter.postEvent(RequestType.HIDE_PAYMENT_PROCESSING_DIALOG);
                        presenter.postEvent(RequestType.HIDE_PAYMENT_PROCESSING_DIALOG);
                        presenter.sendState(RequestType.SHOW_PAYMENT_SUCCESS, presenter.paymentArgs);
                        break;
                    case 2:
                        presenter.postEvent(RequestType.HIDE_PAYMENT_PROCESSING_DIALOG);
                        presenter.postEvent(RequestType.HIDE_PAYMENT_PROCESSING_DIALOG);
                        presenter.postEvent(RequestType.SHOW_PAYMENT_ERROR);
                }
            }
            case 2 -> {
                Throwable throwable = (Throwable) object;
                Navigator navigator = (Navigator) this.presenter;
                navigator.postEvent(RequestType.HIDE_PAYMENT_PROCESSING_DIALOG);
                navigator.postEvent(RequestType.SHOW_PAYMENT_ERROR);
            }
            case 3 -> {
                List payments = (List) object;
                this.presenter.sendState(RequestType.SET_ACTIONS, payments);
            }
            case 4 -> {
                WalletListState wallets = (WalletListState) object;
                this.presenter.sendState(RequestType.SET_WALLETS, wallets);
            }
            // Picks the wallet to select from the merchants: the one owned by the pending merchant
            // if it is found, which also clears the pending merchant; otherwise the first owner.
            default -> {
                Collection merchants = (Collection) object;
                PaymentPresenter presenter = this.presenter;
                EntityId selectedWallet = null;
                if (presenter.merchant != null) {
                    selectedWallet = (EntityId) merchants.stream().filter(new WalletMatchPredicate(presenter, 0))
                            .findFirst()
                            .map(new PlaceCallback(29)).orElse(null);
                }
                if (selectedWallet != null) {
                    presenter.merchant = null;
                } else {
                    // Assumes a non-empty collection; an empty one makes next() throw.
                    selectedWallet = ((MerchantRef) merchants.iterator().next()).owner;
                }
                presenter.sendState(RequestType.SELECT_WALLET, selectedWallet);
                presenter.state.onNext(Optional.ofNullable(selectedWallet));
            }
        }
    }

    /**
     * The quote chain (kinds 0 to 7, 9, 10, each a Quote or the wallet id to a Maybe: empty ends
     * the chain), the history step (8, the selected wallet to a Completable) and the menu's check
     * (11, the selection to an Observable).
     */
    @Override
    public final Object apply(Object value) {
        PaymentPresenter presenter = this.presenter;
        switch (this.kind) {
            case 0: {
                // The merchant the wallet is for: the only one offered is taken, several are
                // offered to the passenger (the pick comes back as SELECT_MERCHANT, which sets the
                // pending quote's customer and runs the chain again), none ends the chain.
                Quote quote = (Quote) value;
                if (quote.customer != null || quote.merchant != null) {
                    return Maybe.just(quote);
                }
                Collection merchants = presenter.merchants;
                if (merchants == null || merchants.isEmpty()) {
                    return Maybe.empty();
                }
                if (merchants.size() == 1) {
                    GatewayRegistry only = (GatewayRegistry) merchants.iterator().next();
                    quote.customer = only.merchant;
                    quote.gateways = only;
                    return Maybe.just(quote);
                }
                presenter.pendingRequest = quote;
                presenter.requestWith(RequestType.REQUEST_MERCHANT, new MerchantListEvent(merchants, false));
                return Maybe.empty();
            }
            case 1: {
                // The chosen merchant's payment configuration, from the merchants offered.
                Quote quote = (Quote) value;
                if (quote.gateways == null && quote.customer != null && presenter.merchants != null) {
                    for (Object merchant : presenter.merchants) {
                        if (quote.customer.equals(((GatewayRegistry) merchant).merchant)) {
                            quote.gateways = (GatewayRegistry) merchant;
                            break;
                        }
                    }
                }
                return Maybe.just(quote);
            }
            case 2: {
                // The wallet's currency: the only one the merchant's gateways take is taken,
                // several are offered (SELECT_CURRENCY sets the pending quote's kind and runs the
                // chain again).
                Quote quote = (Quote) value;
                if (quote.kind != null || quote.merchant != null || quote.gateways == null || quote.gateways.gateways == null) {
                    return Maybe.just(quote);
                }
                LinkedHashSet currencies = new LinkedHashSet();
                for (Object byCurrency : quote.gateways.gateways.values()) {
                    if (byCurrency != null) {
                        currencies.addAll(((Map) byCurrency).keySet());
                    }
                }
                if (currencies.size() == 1) {
                    quote.kind = (app.payment2.Currency2) currencies.iterator().next();
                    return Maybe.just(quote);
                }
                if (currencies.isEmpty()) {
                    return Maybe.just(quote);
                }
                presenter.pendingRequest = quote;
                presenter.requestWith(RequestType.REQUEST_CURRENCY, new ArrayList(currencies));
                return Maybe.empty();
            }
            case 3: {
                // The quote's wallet: the one it names, else a wallet created for its merchant
                // (a failed creation gives none); the quote keeps the created wallet's id.
                Quote quote = (Quote) value;
                Maybe existing = Maybe.fromCallable(new BackgroundTask(quote, 7));
                WalletCreateRequest request = new WalletCreateRequest();
                request.merchantId = quote.customer;
                Maybe created = presenter.session().createWallet(request).flatMapMaybe(new IndexPredicate(8)).doOnSuccess(new ResultHandler(quote, 29));
                return existing.switchIfEmpty(created);
            }
            case 8: {
                // The selected wallet's transactions (the checkout screen's list variant).
                CheckoutInteractor interactor = presenter.checkoutInteractor;
                return interactor.navigate(presenter, new OptionalFactory(interactor, (EntityId) value, 1), new TripScreenRouter(interactor, 2));
            }
            case 11:
                // Whether the selected wallet can take an amount top-up: any wallet selected.
                return Observable.just(((Optional) value).isPresent());
            default:
                // The later steps of the other version's chain hand the wallet id on as it is.
                return Maybe.just(value);
        }
    }

    /**
     * The menu's actions (kind 12) from whether a wallet is selected, whether it takes an amount
     * top-up, the merchants' state and the tip choices: payment methods always, the default tip
     * when tips are offered, the amount and the history for a selected wallet.
     */
    @Override
    public final Object apply(Object walletSelected, Object amountAllowed, Object merchants, Object tips) {
        ArrayList actions = new ArrayList();
        actions.add(SummaryType.CARD);
        if (tips instanceof Collection ? !((Collection) tips).isEmpty() : tips != null) {
            actions.add(SummaryType.COINS);
        }
        if (Boolean.TRUE.equals(amountAllowed)) {
            actions.add(SummaryType.AMOUNT);
        }
        if (Boolean.TRUE.equals(walletSelected)) {
            actions.add(SummaryType.HISTORY);
        }
        return actions;
    }
}
