package coupons;

import app.roles.RoleDetails;

/**
 * The Hungarian texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "hu" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class HungarianCouponDetails extends RoleDetails {
    public HungarianCouponDetails(int kind) {
        super(kind);
    }
}
