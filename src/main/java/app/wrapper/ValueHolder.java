/*
 * Concrete Entity that hands its constructor value straight to the superclass.
 */
package app.wrapper;

import app.core.io.Entity;

public final class ValueHolder extends Entity {
    public ValueHolder(final Object value) {
        super(value);
    }
}
