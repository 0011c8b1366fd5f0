package coupons;

import app.roles.RoleDetails;

/**
 * The Urdu texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "ur" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class UrduCouponDetails extends RoleDetails {
    public UrduCouponDetails(int kind) {
        super(kind);
    }
}
