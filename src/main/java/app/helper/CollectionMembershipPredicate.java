/*
 * Tests whether one field of a value is in a given collection, using the collection's own
 * contains. Kind 0 checks a registry's merchant, kind 1 a merchant ref's partner, and any other
 * kind a money value's currency. PaymentSelectorFunctions chains kinds 1 and 2 to narrow merchants
 * and then their amounts.
 */
package app.helper;


import java.util.Collection;
import java.util.function.Predicate;

import app.payment3.Money;

import app.payment.GatewayRegistry;
import app.payment.MerchantRef;

public final class CollectionMembershipPredicate implements Predicate {
    public final int kind;
    public final Collection allowed;

    public CollectionMembershipPredicate(int i, Collection collection) {
        this.kind = i;
        this.allowed = collection;
    }

    /**
     * and, negate and or ignore the kind and return the interface's default compositions, which
     * call back into test.
     */
    public final Predicate and(Predicate predicate) {
        int i = this.kind;
        return Predicate.super.and(predicate);
    }

    public final Predicate negate() {
        int i = this.kind;
        switch (i) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    public final Predicate or(Predicate predicate) {
        int i = this.kind;
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                return this.allowed.contains(((GatewayRegistry) obj).merchant);
            case 1:
                return this.allowed.contains(((MerchantRef) obj).partner);
            default:
                return this.allowed.contains(((Money) obj).currency);
        }
    }
}
