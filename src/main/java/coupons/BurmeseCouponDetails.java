package coupons;

import app.roles.RoleDetails;

/**
 * The Burmese texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "my" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class BurmeseCouponDetails extends RoleDetails {
    public BurmeseCouponDetails(int kind) {
        super(kind);
    }
}
