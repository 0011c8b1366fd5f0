package app.places;

import app.payment3.Address2;
import app.payment3.Point2;
import app.places.result.PlaceResult;

import com.google.android.gms.maps.model.LatLng;

/**
 * Turns a Places details answer into the app's address.
 */
public final class PlaceConverter {
    private PlaceConverter() {
    }

    /** The place's position, name, address text and id as an address. */
    public static Address2 toPlace(PlaceResult place) {
        LatLng latLng = place.getLatLng();
        Address2 address = new Address2(new Point2(latLng.latitude, latLng.longitude));
        CharSequence name = place.getName();
        address.poiName = name != null ? name.toString() : null;
        CharSequence text = place.getAddress();
        address.formattedAddress = text != null ? text.toString() : null;
        address.placeId = place.getId();
        return address;
    }
}
