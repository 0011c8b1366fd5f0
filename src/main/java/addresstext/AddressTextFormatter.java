package addresstext;

import app.coupons.CouponDetails;
import app.payment3.Address2;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-line text of an address, as the order details screen shows the pickup: street and
 * house number, then the city (or locality) and country; parts the address lacks are left out, and
 * an address with none of them reads as its formatted one-line text.
 */
public final class AddressTextFormatter {
    private AddressTextFormatter() {
    }

    /** Null for a null address. */
    public static String formatAddress(Address2 address, CouponDetails texts) {
        if (address == null) {
            return null;
        }
        List<String> parts = new ArrayList<>();
        String street = address.street;
        if (street != null && address.houseNumber != null) {
            street = street + " " + address.houseNumber;
        }
        add(parts, street);
        add(parts, address.city != null ? address.city : address.locality);
        add(parts, address.country);
        return parts.isEmpty() ? address.formattedAddress : String.join(", ", parts);
    }

    private static void add(List<String> parts, String part) {
        if (part != null && !part.isEmpty()) {
            parts.add(part);
        }
    }
}
