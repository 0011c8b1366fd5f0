package areas;

import app.payment.PaymentMethodNames;
import app.payment2.PaymentMethod;

/**
 * The names payment methods go by in the payment screens' labels.
 */
public final class AreaLabels {
    private AreaLabels() {
    }

    /** The name the method is shown by (PaymentMethodNames), put into the method's title. */
    public static String keyFor(PaymentMethod method) {
        return PaymentMethodNames.displayName(method);
    }
}
