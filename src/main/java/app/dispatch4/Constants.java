/*
 * Holds one shared DataKey constant, DEFAULT_PROVIDER, constructed with the argument 21.
 */
package app.dispatch4;

import analytics.DataKey;

public abstract class Constants {
    public static final DataKey DEFAULT_PROVIDER = new DataKey(21);
}
