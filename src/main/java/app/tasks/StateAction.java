/*
 * Action that stores one fixed AppEvent as a StateHolder's cached state, so that holder's next
 * observeState call returns it without loading. Both modes do the same.
 */
package app.tasks;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Action;
import model.AppEvent;

public final class StateAction implements Action {

    public final StateHolder owner;
    public final AppEvent value;
    public final int mode;

    public StateAction(StateHolder owner, AppEvent event, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.value = event;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                StateHolder stateHolder = owner;
                // getClass() serves as a null check: a null owner throws before the state changes.
                stateHolder.getClass();
                stateHolder.state = Maybe.just(value);
                break;
            default:
                StateHolder stateHolder2 = owner;
                stateHolder2.getClass();
                stateHolder2.state = Maybe.just(value);
                break;
        }
    }
}
