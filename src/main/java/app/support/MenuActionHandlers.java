package app.support;

import app.screen3.TripWrapper;

import java.util.function.BiFunction;

/**
 * Makes the side menu's view events (kind 11): a MenuToggleEvent and its value, as the menu's
 * presenter reads them.
 */
public final class MenuActionHandlers implements BiFunction {
    public final int kind;

    public MenuActionHandlers(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object kind, Object value) {
        return new TripWrapper((Enum) kind, value);
    }
}
