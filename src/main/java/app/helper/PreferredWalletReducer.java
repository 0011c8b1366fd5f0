/*
 * Picks one of two Money values, keeping the first unless a preferred currency is set and the
 * second is in it while the first is not, or both are in it and the second is the lower, negative
 * amount.
 */
package app.helper;

import app.payment3.Money;

import java.util.Optional;

import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Function;

public final class PreferredWalletReducer implements BinaryOperator {
    public final Optional preferredWallet;

    public PreferredWalletReducer(Optional optional) {
        this.preferredWallet = optional;
    }

    @Override // java.util.function.BiFunction
    public final BiFunction andThen(Function function) {
        return BinaryOperator.super.andThen(function);
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        // Currencies match by ==, not equals. With preferred X, kept X -5 and candidate X -10
        // return the candidate.
        Money kept = (Money) obj;
        Money candidate = (Money) obj2;
        // Prefers the value in the preferred currency; when both match, a negative amount lower than the other wins.
        return this.preferredWallet.isPresent() && candidate.currency == this.preferredWallet.get() && (kept.currency != this.preferredWallet.get() || (candidate.amount.longValue() < 0 && candidate.amount.longValue() < kept.amount.longValue())) ? candidate : kept;
    }
}
