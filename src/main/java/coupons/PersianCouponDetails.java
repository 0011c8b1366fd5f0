package coupons;

import app.roles.RoleDetails;

/**
 * The Persian texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "fa" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class PersianCouponDetails extends RoleDetails {
    public PersianCouponDetails(int kind) {
        super(kind);
    }
}
