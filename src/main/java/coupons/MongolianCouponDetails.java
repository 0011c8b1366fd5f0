package coupons;

import app.roles.RoleDetails;

/**
 * The Mongolian texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "mn" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class MongolianCouponDetails extends RoleDetails {
    public MongolianCouponDetails(int kind) {
        super(kind);
    }
}
