package coupons;

import app.roles.RoleDetails;

/**
 * The Serbian texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "sr" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class SerbianCouponDetails extends RoleDetails {
    public SerbianCouponDetails(int kind) {
        super(kind);
    }
}
