package coupons;

import app.roles.RoleDetails;

/**
 * The English texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "en" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class EnglishCouponDetails extends RoleDetails {
    public EnglishCouponDetails(int kind) {
        super(kind);
    }
}
