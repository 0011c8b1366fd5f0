/*
 * Pairs a raw Map of parameters with an enabled flag; the map is stored as passed.
 */
package app.state3;

import java.util.Map;

public final class FilterState {
    public final Map params;
    public final boolean enabled;
    public FilterState(Map params, boolean enabled) {
        this.params = params;
        this.enabled = enabled;
    }
}
