package location;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A location tracker's delivery state: whether fixes are arriving, whether the last one is stale,
 * and the listeners each new fix is handed to (TaskDispatcher kind 21).
 */
public final class LocationState {
    public boolean receiving;
    public boolean stale;
    public final Set<LocationListener> listeners = new LinkedHashSet<>();
}
