package coupons;

import app.roles.RoleDetails;

/**
 * The Finnish texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "fi" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class FinnishCouponDetails extends RoleDetails {
    public FinnishCouponDetails(int kind) {
        super(kind);
    }
}
