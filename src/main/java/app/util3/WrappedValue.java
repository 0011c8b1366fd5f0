/*
 * Entity subclass that passes its value straight to the base constructor.
 */
package app.util3;

import app.core.io.Entity;

public final class WrappedValue extends Entity {
    public WrappedValue(final Object value) {
        super(value);
    }
}
