/*
 * Action that clears the loading flag of a remote autocomplete.
 */
package app.search;

import io.reactivex.rxjava3.functions.Action;

public final class ResetLoadingAction implements Action {

    public final RemoteAutoComplete owner;
    public final int kind;

    public ResetLoadingAction(RemoteAutoComplete owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final void run() {
        // Both kinds emit false; kind 0 is built for phone zone lookups and 1 for text results.
        switch (kind) {
            case 0:
                owner.loadingSubject.onNext(false);
                return;
            default:
                owner.loadingSubject.onNext(false);
        }
    }
}
