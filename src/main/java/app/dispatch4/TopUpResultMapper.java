package app.dispatch4;

import app.payment.card.PaymentDetails;
import app.payment2.PaymentMethod;

import io.reactivex.rxjava3.functions.Function;

import wallet.topup.WalletTopUpPresenter;

/**
 * Carries a wallet top-up on from the payment its request started, picked by kind. Kind 0: the
 * top-up screen continues with the payment's details in the flow of the chosen method
 * (WalletTopUpPresenter.startTopUp), giving the Maybe of its outcome.
 */
public final class TopUpResultMapper implements Function {
    public final Object target;
    public final Object method;
    public final int kind;

    public TopUpResultMapper(Object target, Object method, int kind) {
        this.target = target;
        this.method = method;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object payment) {
        switch (this.kind) {
            default:
                return ((WalletTopUpPresenter) this.target).startTopUp((PaymentDetails) payment, (PaymentMethod) this.method);
        }
    }
}
