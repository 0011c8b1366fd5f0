package coupons;

import app.roles.RoleDetails;

/**
 * The Georgian texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "ka" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class GeorgianCouponDetails extends RoleDetails {
    public GeorgianCouponDetails(int kind) {
        super(kind);
    }
}
