package app.presenter.state;

import app.wiring.EnumValueBase;

/**
 * A CouponState change sent to the screen together with its value.
 */
public final class CouponStateMessage extends EnumValueBase {
    public CouponStateMessage(CouponState kind, Object value) {
        super(kind, value);
    }
}
