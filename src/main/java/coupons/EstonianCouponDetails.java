package coupons;

import app.roles.RoleDetails;

/**
 * The Estonian texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "et" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class EstonianCouponDetails extends RoleDetails {
    public EstonianCouponDetails(int kind) {
        super(kind);
    }
}
