package converters;

import actions.LinkPageAction;

import app.screen3.TripEvent;
import app.screen3.TripEventMessage;
import app.ui.events.ExitEvent;

import java.util.function.BiFunction;

/**
 * Wraps a screen action and its payload into the event the screen's logic takes: kind 2 the link
 * page's exit, kind 24 the trip list's actions (TripListPresenter takes TripEventMessage).
 */
public final class ActionConverter implements BiFunction {
    public final int kind;

    public ActionConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object action, Object value) {
        switch (this.kind) {
            case 2:
                return new ExitEvent((LinkPageAction) action, value);
            case 24:
                return new TripEventMessage((TripEvent) action, value);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
