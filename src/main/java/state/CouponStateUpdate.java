package state;

import app.wiring.EnumValuePair;

/**
 * Pairs a coupon state constant with its untyped data.
 */
public final class CouponStateUpdate extends EnumValuePair {
    public CouponStateUpdate(Enum kind, Object value) {
        super(kind, value);
    }
}
