/*
 * Analytics base type exposing a default kind constant set to 0.
 */
package app.analytics.params;

import analytics2.Analytics;

public abstract class ParamDefaults extends Analytics {
    public static final int DEFAULT_KIND;

    static {
        DEFAULT_KIND = 0;
    }
}
