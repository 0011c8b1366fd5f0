package coupons;

import app.roles.RoleDetails;

/**
 * The Croatian texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "hr" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class CroatianCouponDetails extends RoleDetails {
    public CroatianCouponDetails(int kind) {
        super(kind);
    }
}
