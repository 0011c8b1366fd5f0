package coupons;

import app.roles.RoleDetails;

/**
 * The Norwegian texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "nb" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class NorwegianCouponDetails extends RoleDetails {
    public NorwegianCouponDetails(int kind) {
        super(kind);
    }
}
