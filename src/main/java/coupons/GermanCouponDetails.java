package coupons;

import app.roles.RoleDetails;

/**
 * This locale's texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "de" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class GermanCouponDetails extends RoleDetails {
    public GermanCouponDetails(int kind) {
        super(kind);
    }
}
