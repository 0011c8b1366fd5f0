package app.event;

import app.wiring.EnumValueBase;

/**
 * A screen event of kind {@link ResultKind} with its payload.
 */
public final class ResultEvent extends EnumValueBase {
    public ResultEvent(ResultKind kind, Object value) {
        super(kind, value);
    }
}
