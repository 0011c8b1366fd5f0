package app.payment;

import app.sync.PreferenceStore;

/**
 * Where the pending payment order is remembered between app starts: its id under
 * "PAYMENT_ORDER_ID" and its message under "PAYMENT_ORDER_KEY".
 */
public final class PaymentStore {
    public final PreferenceStore preferences;

    public PaymentStore(PreferenceStore preferences) {
        this.preferences = preferences;
    }
}
