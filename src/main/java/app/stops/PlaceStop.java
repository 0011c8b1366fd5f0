package app.stops;

import app.payment3.Address2;
import app.payment3.NearbyPlace;

/**
 * A nearby place; picking it loads the place by its id.
 */
public final class PlaceStop extends StopDescriptor {
    public final NearbyPlace place;

    public PlaceStop(NearbyPlace place) {
        this.place = place;
    }

    @Override
    public final String getId() {
        return place.placeId;
    }

    @Override
    public final StopKind getType() {
        return StopKind.PLACE;
    }

    /** The place's name where it has one, else its formatted address. */
    @Override
    public final String getLabel() {
        Address2 address = place.address;
        if (address == null) {
            return null;
        }
        return address.poiName != null ? address.poiName : address.formattedAddress;
    }
}
