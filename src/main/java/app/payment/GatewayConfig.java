package app.payment;

import app.payment2.Currency2;
import app.payment2.PaymentChannel;

import app.payment3.EntityId;

/**
 * GatewayConfig — a payment gateway entry configured for a merchant.
 * The label and description passed to the constructor are not kept.
 */
public final class GatewayConfig {
    /**
     * Field names do not match their types: method holds a Currency2 and currency holds a
     * PaymentChannel, so assign by type, not by name.
     */
    public final EntityId gateway;
    public final Currency2 method;
    public final PaymentChannel currency;

    /**
     * label and description are accepted but dropped, so two configs differing only in them are
     * indistinguishable.
     */
    public GatewayConfig(EntityId gateway, Currency2 method, PaymentChannel currency, String label, String description) {
        this.gateway = gateway;
        this.method = method;
        this.currency = currency;
    }
}
