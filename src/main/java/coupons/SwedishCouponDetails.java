package coupons;

import app.roles.RoleDetails;

/**
 * The Swedish texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "sv" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class SwedishCouponDetails extends RoleDetails {
    public SwedishCouponDetails(int kind) {
        super(kind);
    }
}
