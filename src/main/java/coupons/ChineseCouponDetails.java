package coupons;

import app.roles.RoleDetails;

/**
 * The Chinese texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "zh" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class ChineseCouponDetails extends RoleDetails {
    public ChineseCouponDetails(int kind) {
        super(kind);
    }
}
