package coupons;

import app.roles.RoleDetails;

/**
 * The Dutch texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "nl" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class DutchCouponDetails extends RoleDetails {
    public DutchCouponDetails(int kind) {
        super(kind);
    }
}
