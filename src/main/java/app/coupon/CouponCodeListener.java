package app.coupon;

import app.util4.CollectionUtils;

import java.util.Optional;
import java.util.function.Function;

/**
 * The payload of a coupon code edit (kind 0, ScreenDelegate's coupon form): the field's text as a
 * String, null when the field is empty, as the coupon presenter keeps it.
 */
public final class CouponCodeListener implements Function {
    public final Object owner;
    public final int kind;

    public CouponCodeListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object text) {
        return CollectionUtils.emptyToNull((String) ((Optional) text).orElse(null));
    }
}
