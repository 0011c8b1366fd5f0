package coupons;

import app.roles.RoleDetails;

/**
 * The Greek texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "el" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class GreekCouponDetails extends RoleDetails {
    public GreekCouponDetails(int kind) {
        super(kind);
    }
}
