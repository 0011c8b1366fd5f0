/*
 * Builds a CombinedLabel for a route point or for a waypoint. Each method passes a type, an
 * address, a display name and a location or payload to the geocoder's inner formatter, which fills
 * the new label in place. In both methods the passenger display name is used first, and the plain
 * display name only when the passenger one is null.
 */
package app.instrument;

import app.payment3.Waypoint;

import app.route.RoutePoint;
import app.geo.AddressGeocoder;

import app.util4.CombinedLabel;

@SuppressWarnings({"UnnecessaryLocalVariable", "CodeBlock2Expr"})
public final class AddressFormatter {

    public final AddressGeocoder formatter;

    public AddressFormatter(AddressGeocoder formatter) {
        this.formatter = formatter;
    }

    // A route point without a waypoint is still formatted: its type, address and name go to the
    // formatter as null, while the payload, ready flag and active state come from the point
    // itself.
    public final CombinedLabel formatRequestAddress(RoutePoint point) {
        var label = new CombinedLabel();
        var wp = point.point;
        var type = (wp != null) ? wp.type : null;
        var addr = (wp != null) ? wp.address : null;
        var name = (wp != null) ? wp.passengerDisplayName : null;
        if (name == null) {
            name = (wp != null) ? wp.displayName : null;
        }
        formatter.formatter.formatAddress(label, type, addr, name, point.getPayload(), point.ready, point.isActive());
        return label;
    }

    // Returns null for a null waypoint. Otherwise the waypoint's own location is passed, with
    // ready fixed to false and active fixed to true.
    public final CombinedLabel formatAddress(Waypoint place) {
        if (place == null) {
            return null;
        }
        String name = place.passengerDisplayName;
        if (name == null) {
            name = place.displayName;
        }
        var label = new CombinedLabel();
        var type = place.type;
        var address = place.address;
        var location = place.location;
        formatter.formatter.formatAddress(label, type, address, name, location, false, true);
        return label;
    }
}
