package coupons;

import app.roles.RoleDetails;

/**
 * The Indonesian texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "id" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class IndonesianCouponDetails extends RoleDetails {
    public IndonesianCouponDetails(int kind) {
        super(kind);
    }
}
