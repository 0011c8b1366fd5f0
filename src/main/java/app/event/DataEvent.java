package app.event;

import app.wiring.EnumValueBase;

/**
 * A screen event of kind {@link DataKind} with its payload.
 */
public final class DataEvent extends EnumValueBase {
    public DataEvent(DataKind kind, Object value) {
        super(kind, value);
    }
}
