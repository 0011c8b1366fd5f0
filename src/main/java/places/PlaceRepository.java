package places;

import java.util.LinkedHashMap;

/**
 * Places the passenger recorded, by id.
 */
public final class PlaceRepository {
    public final LinkedHashMap places = new LinkedHashMap();
}
