package coupons;

import app.roles.RoleDetails;

/**
 * The Malay texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "ms" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class MalayCouponDetails extends RoleDetails {
    public MalayCouponDetails(int kind) {
        super(kind);
    }
}
