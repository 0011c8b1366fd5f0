/*
 * Maps PaymentDetails emitted by a payment step into the presenter's startTopUp call with the held
 * payment method, returning whatever startTopUp returns. Only kind 0 adds a side effect: it writes
 * the order config's string form into preference storage under PAYMENT_ORDER_ID before starting.
 * Every other kind performs the same call unchanged, and PaymentFlowFunction uses kinds 5 and 6.
 */
package wallet.topup;

import io.reactivex.rxjava3.functions.Function;

import app.payment2.PaymentMethod;

import app.payment.card.PaymentDetails;

import app.preferences.PreferenceRepository;

public final class PaymentStepMapper implements Function {
    public final PaymentMethod method;
    public final int kind;
    public final WalletTopUpPresenter owner;

    public PaymentStepMapper(final WalletTopUpPresenter owner, final PaymentMethod method, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.method = method;
    }

    @Override
    public final Object apply(final Object o) {
        final int kind = this.kind;
        // The input must be PaymentDetails; for every kind, anything else fails here with
        // ClassCastException.
        final PaymentDetails paymentDetails = (PaymentDetails)o;
        switch (kind) {

            case 0: {
                final WalletTopUpPresenter presenter = this.owner;
                final PreferenceRepository repository = presenter.topUpRepository;
                final String string = paymentDetails.config.toString();
                // Written before startTopUp is called, so the id is already in storage even if
                // starting the top-up then throws.
                repository.storage.putString("PAYMENT_ORDER_ID", string);
                return presenter.startTopUp(paymentDetails, method);
            }
            case 1: {
                return this.owner.startTopUp(paymentDetails, method);
            }
            case 2: {
                return this.owner.startTopUp(paymentDetails, method);
            }
            case 3: {
                return this.owner.startTopUp(paymentDetails, method);
            }
            case 4: {
                return this.owner.startTopUp(paymentDetails, method);
            }
            case 5: {
                return this.owner.startTopUp(paymentDetails, method);
            }
            default: {
                return this.owner.startTopUp(paymentDetails, method);
            }

        }
    }
}
