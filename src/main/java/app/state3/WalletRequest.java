/*
 * Bundles a PaymentMethod, a Money amount named wallet and a string label; the constructor stores
 * all three as passed, with no checks.
 */
package app.state3;

import app.payment2.PaymentMethod;
import app.payment3.Money;

public final class WalletRequest {

    public final PaymentMethod method;
    public final Money wallet;
    public final String label;
    public WalletRequest(PaymentMethod method, Money wallet, String label) {
        this.method = method;
        this.wallet = wallet;
        this.label = label;
    }
}
