/*
 * Produces one text line for an address request. The request's own line is returned when it has
 * text; otherwise a line is built by the geocoder's formatter from the request target's address.
 */
package app.instrument;

import app.addressing.AddressRequest;

import app.payment3.Address2;
import app.payment3.WaypointType;

import app.logging.Logger;

import app.geo.AddressGeocoder;

import app.util4.CollectionUtils;
import app.util4.CombinedLabel;
import app.util4.GeoMath;

public final class AddressLineFormatter {
    public static final Logger LOGGER = Logger.forClass(AddressLineFormatter.class);
    public final AddressGeocoder formatter;

    public AddressLineFormatter(AddressGeocoder geocoder) {
        this.formatter = geocoder;
    }

    public final String formatAddressLine(AddressRequest place) {
        String line = place.getLine();
        if (CollectionUtils.hasText(line)) {
            return line;
        }
        // A NullPointerException anywhere while reaching the target address or formatting it is
        // logged together with the address (or null) and turns into a null result.
        try {
            Address2 address = place.target.address;
            String line2 = place.getLine();
            CombinedLabel label = new CombinedLabel();
            // The request's line, which failed the text check above, is passed as the name. The
            // type is fixed to an address point, and the location is the address with its bearing
            // set to 0.
            this.formatter.formatter.formatAddress(label, WaypointType.ADDRESS_POINT, address, line2, GeoMath.withUpdatedBearing(address, 0.0f), false, true);
            return label.combinedValue();
        } catch (NullPointerException e) {
            LOGGER.error("Error on format address. Address = " + (place.target != null ? place.target.address : null), e);
            return null;
        }
    }
}
