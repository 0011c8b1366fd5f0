package coupons;

import app.roles.RoleDetails;

/**
 * The Turkish texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "tr" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class TurkishCouponDetails extends RoleDetails {
    public TurkishCouponDetails(int kind) {
        super(kind);
    }
}
