package coupons;

import app.roles.RoleDetails;

/**
 * The Amharic texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "am" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class AmharicCouponDetails extends RoleDetails {
    public AmharicCouponDetails(int kind) {
        super(kind);
    }
}
