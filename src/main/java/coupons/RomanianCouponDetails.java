package coupons;

import app.roles.RoleDetails;

/**
 * The Romanian texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "ro" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class RomanianCouponDetails extends RoleDetails {
    public RomanianCouponDetails(int kind) {
        super(kind);
    }
}
