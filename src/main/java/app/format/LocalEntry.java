package app.format;

import app.strings.BatteryManager;

/**
 * A link of a toString builder's list whose value was given as text (a number or a boolean), so
 * it is printed even when null values are omitted.
 */
public final class LocalEntry extends BatteryManager {
    public LocalEntry(int kind) {
        super(kind);
    }
}
