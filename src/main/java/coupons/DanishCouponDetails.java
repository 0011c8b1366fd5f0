package coupons;

import app.roles.RoleDetails;

/**
 * The Danish texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "da" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class DanishCouponDetails extends RoleDetails {
    public DanishCouponDetails(int kind) {
        super(kind);
    }
}
