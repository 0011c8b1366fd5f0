/*
 * Static shared defaults: an empty map and a default StateProvider. Loading the class also
 * requests a logger for it.
 */
package app.state2;

import app.logging.Logger;

import java.util.HashMap;
import java.util.Map;

public abstract class StateDefaults {
    static {
        Logger.getLogger(StateDefaults.class);
    }

    public static Map cache = new HashMap();

    public static StateProvider defaultState = StateProvider.ALTERNATE_MODE;

}
