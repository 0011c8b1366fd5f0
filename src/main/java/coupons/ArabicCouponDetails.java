package coupons;

import app.roles.RoleDetails;

/**
 * The Arabic texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "ar" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class ArabicCouponDetails extends RoleDetails {
    public ArabicCouponDetails(int kind) {
        super(kind);
    }
}
