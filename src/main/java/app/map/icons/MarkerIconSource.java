package app.map.icons;

import keys.KeyProvider;

/**
 * Key of the driver's car marker picked by position: the vehicle type index the driver's cache
 * key carries. Two keys with the same position draw the same icon.
 */
public final class MarkerIconSource implements KeyProvider {
    public final int position;

    public MarkerIconSource(int position) {
        this.position = position;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MarkerIconSource && ((MarkerIconSource) o).position == position;
    }

    @Override
    public int hashCode() {
        return position;
    }
}
