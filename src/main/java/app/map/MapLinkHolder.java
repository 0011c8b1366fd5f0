/*
 * Wraps a map fragment reference so it can be passed on.
 */
package app.map;

public final class MapLinkHolder
{

    public final BaseMapFragment map;

    public MapLinkHolder(BaseMapFragment basemapfragment)
    {
        map = basemapfragment;
    }
}
