/*
 * Coupon lifecycle states, each paired with a fixed numeric code 1–4.
 */
package app.messages;

public enum CouponStatus2 {
    ACTIVE(1),
    USED(2),
    EXPIRED(3),
    CANCELLED(4),
    ;

    public final int code;

    CouponStatus2(int code) {
        this.code = code;
    }
}
