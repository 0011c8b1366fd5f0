/*
 * Turns a wallet top-up response into payment details by passing its payment order to one factory
 * of a PaymentComponents, chosen by an index fixed at construction.
 */
package app.dispatch5;

import io.reactivex.rxjava3.functions.Function;

import app.payment2.WalletTopUpResponse;

public final class PaymentFlowMapper implements Function<WalletTopUpResponse, Object> {

    private final PaymentComponents flow;
    private final int index;

    public PaymentFlowMapper(final PaymentComponents flow, final int index) {
        this.index = index;
        this.flow = flow;
    }

    @Override
    public Object apply(final WalletTopUpResponse response) {
        // Indexes 0 to 4 pick one factory each; 5 and any other value, negatives included, fall
        // through to depositFactory.
        switch (index) {
            case 0: return flow.loanFactory.toPaymentDetails(response.paymentOrder);
            case 1: return flow.bankFactory.toPaymentDetails(response.paymentOrder);
            case 2: return flow.cashFactory.toPaymentDetails(response.paymentOrder);
            case 3: return flow.sepaFactory.toPaymentDetails(response.paymentOrder);
            case 4: return flow.cryptoFactory.toPaymentDetails(response.paymentOrder);
            default: return flow.depositFactory.toPaymentDetails(response.paymentOrder);
        }
    }
}
