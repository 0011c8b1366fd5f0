/*
 * When the map becomes ready, it enables scroll gestures only if the host fragment's
 * focusRequested flag is false.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class ScrollEnabledBinder
    implements OnMapReadyCallback
{

    public final BaseMapFragment host;

    @Override
    public final void onMapReady(GoogleMap googlemap)
    {
        // XOR with true negates the flag.
        googlemap.getUiSettings().setScrollGesturesEnabled(host.focusRequested ^ true);
    }

    public ScrollEnabledBinder(BaseMapFragment mainmapfragment)
    {
        host = mainmapfragment;
    }
}
