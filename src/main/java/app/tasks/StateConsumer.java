package app.tasks;

import functions.Consumer2;
import model.AppEvent;
import operators.EmptyStream;
import streams.ValueStream;

/**
 * Callback that writes into the owner's cache: mode 0 caches a loaded event, any other mode treats
 * the value as an error and clears the cache.
 */
public final class StateConsumer implements Consumer2 {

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
                // Fails fast with NullPointerException if the owner is null.
                stateHolder.getClass();
                stateHolder.state = ValueStream.of(event);
                return;
            default:
                Throwable th = (Throwable) obj;
                StateHolder stateHolder2 = owner;
                stateHolder2.getClass();
                // After an error the cache is empty, so the next observeState() loads again.
                stateHolder2.state = EmptyStream.INSTANCE;
                return;
        }
    }
}
