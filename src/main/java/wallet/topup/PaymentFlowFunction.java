/*
 * Turns a Boolean emitted in an Rx chain into a Maybe. On true it asks the owning presenter to
 * wait for payment of the stored order config, then flat-maps the result through a
 * PaymentStepMapper into startTopUp with the held method. On false it completes empty, so nothing
 * downstream runs.
 */
package wallet.topup;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Maybe;

import app.payment2.PaymentMethod;

import app.payment.card.PaymentDetails;

public final class PaymentFlowFunction implements Function
{
    public final PaymentDetails payment;
    public final PaymentMethod method;
    public final int kind;
    public final WalletTopUpPresenter owner;

    public PaymentFlowFunction(final WalletTopUpPresenter owner, final PaymentDetails payment, final PaymentMethod method, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payment = payment;
        this.method = method;
    }

    @Override
    public final Object apply(final Object o1) {
        final Boolean b = (Boolean)o1;
        final WalletTopUpPresenter presenter = this.owner;
        // kind 0 builds the mapper with kind 6 and every other kind uses kind 5; both of those
        // mapper kinds only call startTopUp, so the branches differ just in that number.
        switch (kind) {

            default: {
                presenter.getClass();
                // Unboxing b throws NullPointerException if a null Boolean arrives.
                if (b) {
                    return presenter.waitForPayment(payment.config).flatMap(new PaymentStepMapper(presenter, method, 5));
                }
                return Maybe.empty();
            }

            case 0: {
                presenter.getClass();
                if (b) {
                    return presenter.waitForPayment(payment.config).flatMap(new PaymentStepMapper(presenter, method, 6));
                }
                return Maybe.empty();
            }

        }
    }
}
