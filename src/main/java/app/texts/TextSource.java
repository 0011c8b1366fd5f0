package app.texts;

import app.coupons.CouponDetails;

import java.util.function.Supplier;

/**
 * Supplies one of the screen texts, picked by kind; kind 2 is the trip screen's label while the
 * finished trip loads.
 */
public final class TextSource implements Supplier {
    public final CouponDetails texts;
    public final int kind;

    public TextSource(CouponDetails texts, int kind) {
        this.texts = texts;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 2:
                return this.texts.tripLoadingText();
            default:
                return this.texts.title();
        }
    }
}
