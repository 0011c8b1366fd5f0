package app.booking2;

import app.promo.DiscountOffer;

import java.util.function.Function;

/**
 * Key and value functions for indexing discount offers: kind 0 gives an offer's id, any other kind
 * the offer itself.
 */
public final class KeyValueFunction implements Function {
    public final int kind;

    public KeyValueFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 0:
                return ((DiscountOffer) o).id;
            default:
                return o;
        }
    }
}
