package coupons;

import app.roles.RoleDetails;

/**
 * The Portuguese texts aren't in the tree; until they are, this set shows RoleDetails' English texts.
 * ViewBase.createByLocaleAndRole gives it for locale "pt" with kind 0 courier, 1 expert, 2 ride,
 * 3 technician.
 */
public class PortugueseCouponDetails extends RoleDetails {
    public PortugueseCouponDetails(int kind) {
        super(kind);
    }
}
