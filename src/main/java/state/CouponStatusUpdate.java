package state;

import app.wiring.EnumValuePair;

/**
 * Pairs a coupon status constant with its untyped data.
 */
public final class CouponStatusUpdate extends EnumValuePair {
    public CouponStatusUpdate(Enum kind, Object value) {
        super(kind, value);
    }
}
