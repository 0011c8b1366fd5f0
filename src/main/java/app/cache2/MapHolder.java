/*
 * Holds a single HashMap that is created empty and stored in a final field.
 */
package app.cache2;

import java.util.HashMap;

public final class MapHolder
{
    public final HashMap map;

    public MapHolder() {
        this.map = new HashMap();
    }
}
