package app.topup.methods;

import app.payment2.PaymentMethod;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The top-up methods this build can run; a merchant's available methods are filtered against
 * supportedTypes before they are offered.
 */
public final class ExecutorHolder {
    public final Set<PaymentMethod> supportedTypes;

    public ExecutorHolder(Set<PaymentMethod> supportedTypes) {
        this.supportedTypes = Collections.unmodifiableSet(new HashSet<>(supportedTypes));
    }
}
