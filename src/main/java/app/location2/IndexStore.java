/*
 * Holds one empty HashMap; ProviderFactory kind 0 builds a new one on each call.
 */
package app.location2;

import java.util.HashMap;

public final class IndexStore {
    public final HashMap byKey = new HashMap<>();


}
