package labels;

import app.coupons.CouponDetails;

import java.util.function.Supplier;

/**
 * A label taken from the screen texts each time it is shown; the kind picks which text
 * (3: the order details screen's note while the passenger's location is being followed).
 */
public final class LabelSupplier implements Supplier<String> {
    public final CouponDetails texts;
    public final int kind;

    public LabelSupplier(CouponDetails texts, int kind) {
        this.texts = texts;
        this.kind = kind;
    }

    @Override
    public final String get() {
        switch (kind) {
            case 3:
                return texts.getLocationLabel();
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
