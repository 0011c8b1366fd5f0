package app.sorting;

import app.presenter.state.PaymentTypeInfo;

import java.util.Comparator;
import java.util.Objects;

/**
 * Comparator chosen by kind. Kind 10 orders payment rows by their method type (the enum's order),
 * then by the card's full label, rows without a card first.
 */
public final class Comparators implements Comparator {
    public final int kind;

    public Comparators(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (this.kind) {
            case 10: {
                PaymentTypeInfo first = (PaymentTypeInfo) a;
                PaymentTypeInfo second = (PaymentTypeInfo) b;
                int order = Integer.compare(first.paymentMethod.paymentMethodType.ordinal(), second.paymentMethod.paymentMethodType.ordinal());
                if (order != 0) {
                    return order;
                }
                String firstLabel = first.paymentMethodInfo == null ? "" : Objects.toString(first.paymentMethodInfo.getFullLabel(), "");
                String secondLabel = second.paymentMethodInfo == null ? "" : Objects.toString(second.paymentMethodInfo.getFullLabel(), "");
                return firstLabel.compareTo(secondLabel);
            }
            default:
                throw new IllegalStateException("Unknown comparator kind " + this.kind);
        }
    }
}
