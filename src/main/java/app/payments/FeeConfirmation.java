/*
 * Cancel info carrying an extra gateway amount, left null by the constructor and assigned
 * afterwards.
 */
package app.payments;

import app.checkout.CancelInfo;

import app.messages.CancelReason;
import app.messages.OrderStatus;

import app.payment3.Money;

public final class FeeConfirmation extends CancelInfo {
    public Money gateway;

    public FeeConfirmation(OrderStatus status, CancelReason cancelReason) {
        super(status, cancelReason);
    }
}
