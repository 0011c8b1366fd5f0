/*
 * Turns a stop descriptor into a diffable list row that holds an id, a stop kind, a title and a
 * subtitle. The constructor derives the texts by descriptor subtype: directly for place stops, and
 * through the geocoder's formatter for current-location and coordinate stops. Any other subtype
 * gets null texts. In diffing, kind plus id decide identity, and kind plus both texts decide
 * content.
 */
package routeinput;

import app.geo.AddressGeocoder;

import app.util4.CombinedLabel;
import app.util4.GeoMath;

import java.util.Objects;

import app.payment3.Address2;
import app.payment3.AutocompleteHint;
import app.payment3.WaypointType;

import sectionlist.Diffable;

import app.stops.CoordinateStop;
import app.stops.CurrentLocationStop;
import app.payment3.Location2;
import app.stops.PlaceStop;
import app.stops.StopDescriptor;
import app.stops.StopKind;

public final class WaypointItem implements Diffable {
    public final String displayName;
    public final String id;
    public final StopKind location;
    public final StopDescriptor point;
    public final String subtitle;

    public WaypointItem(StopDescriptor point, AddressGeocoder geocoder) {
        this.point = point;
        this.id = point.getId();
        this.location = point.getType();
        WaypointType addressPoint = WaypointType.ADDRESS_POINT;
        CombinedLabel label;
        if (point instanceof PlaceStop) {
            PlaceStop placeStop = (PlaceStop) point;
            label = new CombinedLabel();
            Address2 placeAddress = placeStop.place.address;
            String title = placeStop.getTitle();
            // A place without an address gets a null subtitle; the title serves both as the
            // primary text and as the tag.
            String hintSubtitle = placeAddress != null ? placeAddress.formattedAddress : null;
            label.type = addressPoint;
            label.primary = title;
            label.secondary = hintSubtitle;
            label.weight = null;
            label.enabled = true;
            label.tag = title;
            label.separator = ", ";
        } else if (point instanceof CurrentLocationStop) {
            CurrentLocationStop currentLocationStop = (CurrentLocationStop) point;
            Address2 address = currentLocationStop.place.address;
            label = new CombinedLabel();
            String title = currentLocationStop.getTitle();
            // The formatter receives both the address and a location built from it with bearing 0,
            // and fills the label in place.
            Location2 geoPoint = GeoMath.withUpdatedBearing(address, 0.0F);
            geocoder.formatter.formatAddress(label, addressPoint, address, title, geoPoint, false, true);
        } else if (point instanceof CoordinateStop) {
            CoordinateStop coordinateStop = (CoordinateStop) point;
            Address2 address = coordinateStop.hint.address;
            Location2 geoPoint;
            // A missing address is logged as a warning, and formatting still goes ahead with a
            // null address and a null location.
            if (address != null) {
                geoPoint = GeoMath.withUpdatedBearing(address, 0.0F);
            } else {
                String message = "Address is null for waypoint = ".concat(String.valueOf(coordinateStop.hint));
                geocoder.logger.warn(message);
                geoPoint = null;
            }
            label = new CombinedLabel();
            String title = coordinateStop.getTitle();
            geocoder.formatter.formatAddress(label, addressPoint, address, title, geoPoint, false, true);
        } else {
            // Unknown subtypes leave displayName and subtitle null instead of failing.
            label = null;
        }
        this.displayName = label != null ? label.primary : null;
        this.subtitle = label != null ? label.secondary : null;
    }

    @Override
    public final Object getPayload() {
        return this.location;
    }

    @Override
    public final boolean isSameContent(Diffable diffable) {
        // The stop kind is compared by reference and the texts null-safely; the cast requires the
        // other item to be a WaypointItem too.
        return this.location == diffable.getPayload() && Objects.equals(this.displayName, ((WaypointItem) diffable).displayName) && Objects.equals(this.subtitle, ((WaypointItem) diffable).subtitle);
    }

    @Override
    public final boolean isSameItem(Diffable diffable) {
        // Rows with the same kind and id count as the same item even if their texts changed, so
        // the change shows up as a content difference.
        return this.location == diffable.getPayload() && Objects.equals(this.id, ((WaypointItem) diffable).id);
    }
}
