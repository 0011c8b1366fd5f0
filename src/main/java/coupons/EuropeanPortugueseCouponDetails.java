package coupons;

import app.roles.RoleDetails;

/**
 * The European Portuguese texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "pt_PT" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class EuropeanPortugueseCouponDetails extends RoleDetails {
    public EuropeanPortugueseCouponDetails(int kind) {
        super(kind);
    }
}
