package app.selection;

import app.messages.PaymentMethod2;
import app.payment3.PaymentMethod;

import java.util.Objects;

/**
 * A payment method that the order's tariffs accept, as offered in the picker. Two options are the
 * same when their method type and name are, so a set keeps each once.
 */
public final class PaymentOption {
    public final PaymentMethod2 method;

    public PaymentOption(PaymentMethod2 method) {
        this.method = method;
    }

    public final PaymentMethod type() {
        return this.method == null ? null : this.method.paymentMethodType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentOption)) {
            return false;
        }
        PaymentMethod2 that = ((PaymentOption) other).method;
        if (this.method == null || that == null) {
            return this.method == that;
        }
        return this.method.paymentMethodType == that.paymentMethodType && Objects.equals(this.method.name, that.name);
    }

    @Override
    public int hashCode() {
        return this.method == null ? 0 : Objects.hash(this.method.paymentMethodType, this.method.name);
    }
}
