package coupons;

import app.roles.RoleDetails;

/**
 * The Ukrainian texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "uk" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class UkrainianCouponDetails extends RoleDetails {
    public UkrainianCouponDetails(int kind) {
        super(kind);
    }
}
