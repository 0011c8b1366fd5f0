package app.map;

import app.presentation3.MainMapFragment;

public final class ScrollEnabledBinder
    implements H3.c_2
{

    public final BaseMapFragment host;

    /**
     * Enables scrolling only while the host has not requested focus.
     */
    public final void a(k7.i googlemap)
    {
        // Scrolling stays off while focus is requested.
        googlemap.M(host.focusRequested ^ true);
    }

    public ScrollEnabledBinder(MainMapFragment mainmapfragment)
    {
        host = mainmapfragment;
    }
}
