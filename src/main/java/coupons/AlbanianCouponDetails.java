package coupons;

import app.roles.RoleDetails;

/**
 * The Albanian texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "sq" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class AlbanianCouponDetails extends RoleDetails {
    public AlbanianCouponDetails(int kind) {
        super(kind);
    }
}
