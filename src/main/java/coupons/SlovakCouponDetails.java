package coupons;

import app.roles.RoleDetails;

/**
 * The Slovak texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "sk" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class SlovakCouponDetails extends RoleDetails {
    public SlovakCouponDetails(int kind) {
        super(kind);
    }
}
