package app.payment.item;

import java.util.Objects;

import app.messages.PaymentMethod2;
import app.payment3.PaymentMethod;
import app.sdk.util.TaskConverter;

/**
 * One payment method a tariff allows, as the select payment method screen keeps them in a set:
 * two items are equal when they stand for the same account (same method type; for a corporate
 * account also the same account and merchant). The item made without a method stands for paying
 * by card.
 */
public final class PaymentMethodItem {
    public final PaymentMethod2 paymentMethod;

    public PaymentMethodItem() {
        this(new PaymentMethod2(PaymentMethod.CREDIT_CARD));
    }

    public PaymentMethodItem(PaymentMethod2 paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof PaymentMethodItem && TaskConverter.INSTANCE.isSameAccount(this.paymentMethod, ((PaymentMethodItem) other).paymentMethod);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.paymentMethod == null ? null : this.paymentMethod.paymentMethodType);
    }
}
