/*
 * Holds a merchant's payment setup: methods, cards and a gateways map keyed by payment type, then
 * by currency, whose leaves are lists of GatewayConfig. findEntries maps every config for a type
 * and currency through SelectorFunction(1), and firstGateway wraps the first one in a Single
 * mapped by CheckoutLambdas(3).
 */
package app.payment;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.passenger.mapping.SelectorFunction;
import app.payment.select.CheckoutLambdas;
import app.payment2.Currency2;
import app.payment2.PaymentChannel;
import app.payment3.EntityId;
import app.util4.CollectionUtils;

/**
 * GatewayRegistry — merchant-level payment configuration.
 *
 * - gateways: map paymentType -> currency -> list of GatewayConfig
 */
public final class GatewayRegistry {

    public final EntityId merchant;
    public final String name;

    public final List methods;
    public final Map gateways;
    public final List cards;

    public GatewayRegistry(EntityId merchant, String name, List methods,
                           Map gateways, ArrayList cards) {
        this.merchant = merchant;
        this.name = name;
        // Null methods and cards become immutable empty lists, while gateways may stay null and
        // both lookups check for that.
        this.methods = methods == null ? Collections.emptyList() : methods;
        this.gateways = gateways == null ? null : gateways;
        this.cards = cards == null ? Collections.emptyList() : cards;
    }

    /**
     * Maps the gateway configs for the given paymentType and currency,
     * or returns null if none are configured.
     */
    public ArrayList findEntries(PaymentChannel paymentType, Currency2 currency) {
        Map byCurrency = gateways == null ? null : (Map) gateways.get(paymentType);
        List list = byCurrency == null ? null : (List) byCurrency.get(currency);
        // Returns null only when the map, the type or the currency entry is missing; an empty list
        // still goes to CollectionUtils.map.
        return list == null ? null : CollectionUtils.map(list, new SelectorFunction(1));
    }

    /**
     * Returns a Rx Single built from the first GatewayConfig for the specified type/currency,
     * or erroring with IllegalArgumentException if none exists.
     */
    public Single firstGateway(PaymentChannel paymentType, Currency2 currency) {
        Map byCurrency = gateways == null ? null : (Map) gateways.get(paymentType);
        List list = byCurrency == null ? null : (List) byCurrency.get(currency);

        // Unlike findEntries, an empty list also counts as missing; the error is delivered to
        // subscribers, not thrown here.
        Single single = list == null || list.isEmpty()
                ? Single.error(new IllegalArgumentException("Merchant doesn't contains any payment gateway for specified payment type and currency"))
                : Single.just((GatewayConfig) list.get(0));
        CheckoutLambdas mapper = new CheckoutLambdas(3);
        // The mapper applies only to a success value; an error passes through unchanged.
        return new SingleMap<>(single, mapper);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GatewayRegistry other = (GatewayRegistry) o;
        // merchant must be non-null, or equals throws NullPointerException.
        return merchant.equals(other.merchant)
                && Objects.equals(name, other.name)
                && Objects.equals(gateways, other.gateways)
                && Objects.equals(methods, other.methods)
                && Objects.equals(cards, other.cards);
    }

    @Override
    public int hashCode() {
        // Hashing on merchant alone stays consistent with equals, since equal registries share a
        // merchant.
        return Objects.hash(merchant);
    }
}
