package app.checkout2;

import io.reactivex.rxjava3.core.Maybe;

import java.util.function.Supplier;

/**
 * The source taken when there is no value to map, chosen by kind. Kind 17: no wallet is selected,
 * so the wallet screen's transaction history step has nothing to open.
 */
public final class FallbackSupplier implements Supplier {
    public final int kind;

    public FallbackSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 17:
                return Maybe.empty();
            default:
                throw new IllegalArgumentException("Unknown fallback kind " + this.kind);
        }
    }
}
