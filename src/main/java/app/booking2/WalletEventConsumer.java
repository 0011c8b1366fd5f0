/*
 * Passes each value it receives to PaymentPresenter, with kind choosing how the value is read: a
 * selected wallet, a top-up payment order update, an error, payment actions, a wallet list, or
 * merchants to pick a wallet from. Wallet choices go both to the presenter's state subject, as an
 * Optional, and to the view as SELECT_WALLET. Top-up results close the processing dialog and then
 * show success or an error.
 */
package app.booking2;

import app.checkout.Navigator;
import app.payment.MerchantRef;
import app.payment2.ApiUpdateTopUpPaymentOrderMessage;
import app.payment3.EntityId;
import app.places2.PlaceCallback;
import app.presenter.state.RequestType;
import events.WalletListState;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Optional;

import java.util.Collection;
import java.util.List;

public final class WalletEventConsumer implements Consumer {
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
                // A null wallet id is published as Optional.empty, so state receives an empty
                // Optional rather than null.
                presenter.state.onNext(Optional.ofNullable(walletId));
                presenter.sendState(RequestType.SELECT_WALLET, walletId);
            }
            case 1 -> {
                ApiUpdateTopUpPaymentOrderMessage message = (ApiUpdateTopUpPaymentOrderMessage) object;
                PaymentPresenter presenter = this.presenter;
                // Branches on the status constant's declaration order: ordinal 0 shows success
                // with presenter.paymentArgs, ordinal 2 shows an error, and other ordinals change
                // nothing.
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
                // The presenter must also be a Navigator, and any error closes the dialog and
                // shows the payment error.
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
            default -> {
                Collection merchants = (Collection) object;
                PaymentPresenter presenter = this.presenter;
                EntityId selectedWallet = null;
                // A pending merchant comes first: the first merchant whose owner equals it, mapped
                // through PlaceCallback, is selected, and the pending value is cleared so it
                // applies once. Without a match the pending value stays set and the first
                // merchant's owner is used. The collection must not be empty, or iterator().next()
                // throws NoSuchElementException.
                if (presenter.merchant != null) {
                    selectedWallet = (EntityId) merchants.stream().filter(new WalletMatchPredicate(presenter, 0))
                            .findFirst()
                            .map(new PlaceCallback(29)).orElse(null);
                }
                if (selectedWallet != null) {
                    presenter.merchant = null;
                } else {
                    selectedWallet = ((MerchantRef) merchants.iterator().next()).owner;
                }
                presenter.sendState(RequestType.SELECT_WALLET, selectedWallet);
                presenter.state.onNext(Optional.ofNullable(selectedWallet));
            }
        }
    }
}
