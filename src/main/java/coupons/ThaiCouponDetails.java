package coupons;

import app.roles.RoleDetails;

/**
 * The Thai texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "th" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class ThaiCouponDetails extends RoleDetails {
    public ThaiCouponDetails(int kind) {
        super(kind);
    }
}
