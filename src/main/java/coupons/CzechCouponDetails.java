package coupons;

import app.roles.RoleDetails;

/**
 * The Czech texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "cs" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class CzechCouponDetails extends RoleDetails {
    public CzechCouponDetails(int kind) {
        super(kind);
    }
}
