package coupons;

import app.roles.RoleDetails;

/**
 * The Polish texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "pl" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class PolishCouponDetails extends RoleDetails {
    public PolishCouponDetails(int kind) {
        super(kind);
    }
}
