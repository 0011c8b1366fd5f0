/*
 * Filters payment-order streams for `PaymentCodePresenter`, with `kind` picking the test and the
 * owner's fields supplying the state to test against.
 */
package wallet.topup;

import io.reactivex.rxjava3.functions.Predicate;

import app.payment2.ApiUpdateTopUpPaymentOrderMessage;
import app.payment2.PaymentOrder;
import app.payment3.EntityId;

public final class PaymentCodePredicate implements Predicate {
    public final int kind;
    public final PaymentCodePresenter owner;

    public PaymentCodePredicate(PaymentCodePresenter paymentCodePresenter, int i) {
        this.kind = i;
        this.owner = paymentCodePresenter;
    }

    // Kind 0 matches updates of the current payment order, any other kind passes while the timer runs.
    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                EntityId entityId = ((ApiUpdateTopUpPaymentOrderMessage) obj).paymentOrder.paymentOrderId;
                this.owner.getClass();
                // `recipientId` holds the current payment order id; `PaymentEventConsumer` kind 0
                // replaces it when a new code arrives, so updates for an older order stop
                // matching.
                return entityId.equals(this.owner.recipientId);
            default:
                PaymentOrder paymentOrder = (PaymentOrder) obj;
                // The order itself is not inspected; the test passes only until the 15-minute
                // timer fires and clears `timerRunning`.
                return this.owner.timerRunning;
        }
    }
}
