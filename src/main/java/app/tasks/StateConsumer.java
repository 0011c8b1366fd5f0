/*
 * Consumer that StateHolder.observeState attaches to its stream. Mode 0 runs on a successful load
 * and caches the event as Maybe.just. Any other mode runs on an error and resets the state to
 * MaybeEmpty, so the next observeState call loads from the repository again instead of reusing a
 * stale event.
 */
package app.tasks;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;
import model.AppEvent;

public final class StateConsumer implements Consumer {

    public final StateHolder owner;
    public final int mode;

    public StateConsumer(StateHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                AppEvent event = (AppEvent) obj;
                StateHolder stateHolder = owner;
                stateHolder.getClass();
                stateHolder.state = Maybe.just(event);
                return;
            default:
                Throwable th = (Throwable) obj;
                StateHolder stateHolder2 = owner;
                stateHolder2.getClass();
                stateHolder2.state = MaybeEmpty.INSTANCE;
                return;
        }
    }
}
