package places;

import java.util.HashMap;

/**
 * Place actions that the screen keeps per place, keyed by the place the action belongs to.
 */
public final class PlaceActions {
    public final HashMap cache = new HashMap();
}
