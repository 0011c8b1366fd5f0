package coupons;

import app.roles.RoleDetails;

/**
 * The Korean texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "ko" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class KoreanCouponDetails extends RoleDetails {
    public KoreanCouponDetails(int kind) {
        super(kind);
    }
}
