package coupons;

import app.roles.RoleDetails;

/**
 * The Bulgarian texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "bg" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class BulgarianCouponDetails extends RoleDetails {
    public BulgarianCouponDetails(int kind) {
        super(kind);
    }
}
