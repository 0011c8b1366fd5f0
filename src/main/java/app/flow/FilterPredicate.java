package app.flow;

import app.reset.SharedInstance;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Filters route events by the owner's login flag, read at test time so later changes to loggedIn
 * apply to events still to come.
 */
public final class FilterPredicate implements Predicate {
    public final int mode;
    public final LogicComponent owner;

    public FilterPredicate(LogicComponent logicComponent, int i) {
        this.mode = i;
        this.owner = logicComponent;
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object obj) {
        SharedInstance event = (SharedInstance) obj;
        switch (this.mode) {
            // Mode 0 passes events only while logged in; any other mode passes them only while
            // logged out.
            case 0:
                return this.owner.loggedIn;
            default:
                return !this.owner.loggedIn;
        }
    }
}
