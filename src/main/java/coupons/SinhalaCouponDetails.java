package coupons;

import app.roles.RoleDetails;

/**
 * The Sinhala texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "si" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class SinhalaCouponDetails extends RoleDetails {
    public SinhalaCouponDetails(int kind) {
        super(kind);
    }
}
