/*
 * Entity subtype that only passes the wrapped object to Entity's constructor.
 */
package app.wrapper2;

import app.core.io.Entity;

public final class ObjectWrapper extends Entity {
    public ObjectWrapper(Object object) {
        super(object);
    }
}
