/*
 * Mutable holder for a quote's merchant, customer, gateway registry, payment method and currency,
 * with equality and hashing over all five fields.
 */
package app.payment;

import java.util.Objects;

import app.payment.GatewayRegistry;
import app.payment2.Currency2;
import app.payment2.PaymentMethod;

import app.payment3.EntityId;

public final class Quote {
    public EntityId merchant;
    public EntityId customer;
    public GatewayRegistry gateways;
    public PaymentMethod state;
    public Currency2 kind;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        /*If there isn't object return false*/
        if (null == o || getClass() != o.getClass()) return false;

        Quote order = (Quote) o;
        return  Objects.equals(merchant, order.merchant) &&
                Objects.equals(customer, order.customer) &&
                Objects.equals(gateways, order.gateways) &&
                state == order.state &&
                kind == order.kind;
    }

    @Override
    public int hashCode() {
        // Every field is mutable, so a Quote must not change while it is a key in a hash-based
        // collection.
        return Objects.hash(merchant, customer, gateways, state, kind);
    }
}
