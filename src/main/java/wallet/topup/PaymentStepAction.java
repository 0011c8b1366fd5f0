/*
 * Completion callback for the top-up presenter, with its behaviour chosen by kind. Kind 0 closes
 * the screen once the step completes, except for the two Apple Pay methods. Any other kind ends a
 * submission by clearing the submitted flag, hiding progress and enabling confirm again, which
 * undoes what PaymentStepConsumer kind 2 sets up.
 */
package wallet.topup;

import io.reactivex.rxjava3.functions.Action;

import app.payment2.PaymentMethod;

import app.state3.PaymentAction;

public final class PaymentStepAction implements Action {
    public final int kind;
    public final WalletTopUpPresenter owner;

    public PaymentStepAction(final WalletTopUpPresenter owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final WalletTopUpPresenter presenter = this.owner;
        switch (kind) {

            case 0: {
                final PaymentMethod selectedPaymentMethod = presenter.topUpParams.state;
                // Apple Pay methods do not close the screen here
                if (selectedPaymentMethod != PaymentMethod.BY_NATIVE_APPLE_PAY) {
                    if (selectedPaymentMethod != PaymentMethod.BY_STRIPE_APPLE_PAY) {
                        presenter.finish();
                    }
                }
                return;
            }

            default: {
                // Cleared before the ENABLE_CONFIRM call because that value is derived as
                // !submitted, so here it sends true.
                presenter.submitted = false;
                presenter.sendAction(PaymentAction.SHOW_PROGRESS, false);
                presenter.sendAction(PaymentAction.ENABLE_CONFIRM, !presenter.submitted);
                return;
            }
        }
    }
}
