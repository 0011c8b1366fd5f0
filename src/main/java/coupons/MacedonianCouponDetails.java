package coupons;

import app.roles.RoleDetails;

/**
 * The Macedonian texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "mk" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class MacedonianCouponDetails extends RoleDetails {
    public MacedonianCouponDetails(int kind) {
        super(kind);
    }
}
