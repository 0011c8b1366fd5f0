package app.events;

import com.google.android.gms.maps.LocationSource;

/**
 * The map's location source (kind 4, BaseMapFragment): it hands the map no positions, so the
 * map's own location provider stays off and the fragment shows the app's locations itself.
 */
public final class SwitchHandler implements LocationSource {
    public final int kind;

    public SwitchHandler(int kind) {
        this.kind = kind;
    }

    @Override // com.google.android.gms.maps.LocationSource
    public final void activate(LocationSource.OnLocationChangedListener listener) {
        // No positions are pushed to the map.
    }

    @Override // com.google.android.gms.maps.LocationSource
    public final void deactivate() {
    }
}
