package presenter;

import binding.EventBinder;

import io.reactivex.rxjava3.functions.Function;

import java.util.function.BiFunction;

/**
 * Turns each item of a stream into one view event of the given kind with no value, made by the
 * binder's event maker (kind 2: a list's swipe demo having been shown).
 */
public final class EventMapFunction implements Function {
    public final EventBinder binder;
    public final Enum event;
    public final int kind;

    public EventMapFunction(EventBinder binder, Enum event, int kind) {
        this.binder = binder;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        return ((BiFunction) this.binder.mapper).apply(this.event, null);
    }
}
