// Stand-in for the legacy Places API's Place (play-services-places, not served): one place of a details answer.
package app.places.result;

import com.google.android.gms.maps.model.LatLng;

public interface PlaceResult {
    String getId();

    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
