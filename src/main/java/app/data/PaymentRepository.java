package app.data;

import app.dispatch5.PaymentComponents;

/**
 * The payment services' requests (the payment stream binder's hub), as the wallet top-up screen
 * reads them from its payment context to create a wallet.
 */
public final class PaymentRepository implements Repository {
    public final PaymentComponents components;

    public PaymentRepository(PaymentComponents components) {
        this.components = components;
    }
}
