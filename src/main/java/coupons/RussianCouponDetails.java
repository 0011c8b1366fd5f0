package coupons;

import app.roles.RoleDetails;

/**
 * The Russian texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "ru" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class RussianCouponDetails extends RoleDetails {
    public RussianCouponDetails(int kind) {
        super(kind);
    }
}
