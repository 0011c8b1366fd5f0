/*
 * Pairs a PaymentChannel source with a string tag, both stored as passed without checks.
 */
package app.state3;

import app.payment2.PaymentChannel;

public final class PaymentRequest {
    public final PaymentChannel source;
    public final String tag;
    public PaymentRequest(PaymentChannel source, String tag) {
        this.source = source;
        this.tag = tag;
    }
}
