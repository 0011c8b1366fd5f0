package app.mapping;

import java.util.function.Function;

/**
 * Maps the items of a message's list, picked by kind. Kind 20: a merchant's top-up method as its
 * request lists it (already a PaymentMethod), to the method the top-up filter checks.
 */
public final class ItemMapper implements Function {
    public final int kind;

    public ItemMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        switch (this.kind) {
            default:
                return (app.payment2.PaymentMethod) item;
        }
    }
}
