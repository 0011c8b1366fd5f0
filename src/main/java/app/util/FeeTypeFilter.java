package app.util;

import app.payment3.Fee;

import java.util.function.Predicate;

/**
 * Keeps the fees of one type. The kind tells the call sites apart; each tests the fee's type.
 */
public final class FeeTypeFilter implements Predicate {
    public final Object type;
    public final int kind;

    public FeeTypeFilter(Object type, int kind) {
        this.type = type;
        this.kind = kind;
    }

    @Override
    public boolean test(Object o) {
        return o instanceof Fee && ((Fee) o).type == this.type;
    }
}
