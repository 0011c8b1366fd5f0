/*
 * Entity subclass adding nothing beyond passing its constructor argument on.
 */
package mapoverlay;

import app.core.io.Entity;

public final class TileFactoryA extends Entity {
    public TileFactoryA(Object obj) {
        super(obj);
    }
}
