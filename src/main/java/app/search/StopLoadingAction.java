/*
 * Action that clears the loading flag of a cached autocomplete.
 */
package app.search;

import io.reactivex.rxjava3.functions.Action;

public final class StopLoadingAction implements Action {

    public final CachedAutoComplete owner;
    public final int kind;

    public StopLoadingAction(CachedAutoComplete owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final void run() {
        // Both kinds emit false; kind 0 ends the store-state branch and 1 ends the phone zone
        // lookup.
        switch (kind) {
            case 0:
                owner.loadingSubject.onNext(false);
                return;
            default:
                owner.loadingSubject.onNext(false);
        }
    }
}
