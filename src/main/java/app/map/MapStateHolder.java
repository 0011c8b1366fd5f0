package app.map;

/**
 * Keeps a reference to its map fragment.
 */
public final class MapStateHolder
{

    public final BaseMapFragment map;

    public MapStateHolder(BaseMapFragment basemapfragment)
    {
        map = basemapfragment;
    }
}
