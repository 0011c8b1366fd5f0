/*
 * Holds the map MapUpdateAction fills, from EntityId to sets of EntityIds.
 */
package app.cache2;

import java.util.HashMap;

public final class ListenerRegistry
{
    public final HashMap listeners;

    public ListenerRegistry() {
        this.listeners = new HashMap();
    }
}
