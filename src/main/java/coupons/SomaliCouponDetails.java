package coupons;

import app.roles.RoleDetails;

/**
 * The Somali texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "so" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class SomaliCouponDetails extends RoleDetails {
    public SomaliCouponDetails(int kind) {
        super(kind);
    }
}
