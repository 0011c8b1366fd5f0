package coupons;

import app.roles.RoleDetails;

/**
 * The Taiwanese texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "zh_TW" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class TaiwaneseCouponDetails extends RoleDetails {
    public TaiwaneseCouponDetails(int kind) {
        super(kind);
    }
}
