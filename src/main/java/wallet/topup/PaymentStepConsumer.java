/*
 * Consumer of top-up events whose behaviour is picked by kind, all acting on the owning
 * WalletTopUpPresenter. Kind 0 pushes a checkout summary to the view, kind 1 records the wallet id
 * from a wallet-creation response or reports failure, kind 2 marks a submission as started, kind 3
 * handles a successful top-up and any other kind handles an error. Kinds 2 and 3 pair with other
 * classes: the submitted flag set here is cleared by PaymentStepAction, and the lastResult written
 * here is read back by ValueMapper kind 14.
 */
package wallet.topup;

import app.messages.WalletOperationResponse;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Optional;

import app.payment2.PaymentMethod;

import app.payment.card.CardItem;

import app.reset.SharedInstance;

import app.state3.CheckoutState;
import app.state3.PaymentAction;

import analytics2.Analytics;

import app.payment3.Money;

public final class PaymentStepConsumer implements Consumer {
    public final int kind;
    public final WalletTopUpPresenter owner;

    public PaymentStepConsumer(final WalletTopUpPresenter owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(final Object t) {
        final WalletTopUpPresenter presenter = this.owner;
        switch (kind) {

            case 0: {
                final Optional optional = (Optional)t;
                presenter.getClass();
                // An empty Optional yields null, so the CheckoutState then carries no amount next
                // to the wallet balance, card and selected method.
                final Money money = (Money) optional.orElse(null);
                final PaymentAction action = PaymentAction.SHOW_PAYMENT_INFO;
                final PaymentMethod selectedPaymentMethod = presenter.topUpParams.state;
                final Money walletBalance = presenter.walletBalance;
                final CardItem selectedCard = presenter.cardInfo;
                presenter.sendAction(action, new CheckoutState(walletBalance, money, selectedCard, selectedPaymentMethod));
                return;
            }
            case 1: {
                final WalletOperationResponse walletOperationResponse = (WalletOperationResponse)t;
                presenter.getClass();
                // success is read as a boolean. When it is true the wallet id becomes
                // topUpParams.merchant; otherwise an analytics event and an error command are sent
                // and merchant stays as it was.
                if (walletOperationResponse.success) {
                    presenter.topUpParams.merchant = walletOperationResponse.walletId;
                    return;
                }
                Analytics.trackBare("Wallet_SetupError");
                presenter.sendCommand(PaymentAction.NOTIFY_ERROR_ON_CREATE_WALLET);
                return;
            }
            case 2: {
                // Set before the ENABLE_CONFIRM call, so confirm is sent as disabled (!true) while
                // the progress indicator shows.
                presenter.submitted = true;
                presenter.sendAction(PaymentAction.SHOW_PROGRESS, true);
                presenter.sendAction(PaymentAction.ENABLE_CONFIRM, !presenter.submitted);
                return;
            }
            case 3: {
                final SharedInstance instance = (SharedInstance)t;
                presenter.getClass();
                Analytics.trackBare("Wallet_CardTopupSuccess");
                // lastResult is set before finish, so ValueMapper kind 14 sees Optional.of(TRUE)
                // once the screen closes.
                presenter.lastResult = Boolean.TRUE;
                presenter.finish();
                return;
            }
            default: {
                // Any other kind receives a Throwable. It is logged with the selected payment
                // method filling the {} placeholder, before the analytics event and the error
                // command are sent.
                final Throwable t2 = (Throwable)t;
                final Object[] arguments = { presenter.topUpParams.state };
                presenter.logger.warn(t2, "Error on topUp wallet by {}", arguments);
                Analytics.trackBare("Wallet_CardTopupFailure");
                presenter.sendCommand(PaymentAction.SHOW_ERROR_ON_TOP_UP);
                return;
            }
        }
    }
}
