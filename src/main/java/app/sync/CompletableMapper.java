/*
 * Turns store updates into Completables against one EntryStore. Variant 0 applies a received list
 * and then sends a notification; any other variant ignores its input and sends a different
 * notification. No work runs until the Completable is subscribed.
 */
package app.sync;

import analytics.DispatchingAction;
import analytics.EntryStore;
import analytics.NotifyAction;

import app.reset.SharedInstance;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public final class CompletableMapper implements Function {
    public final int variant;
    public final EntryStore store;

    public CompletableMapper(EntryStore entryStore, int i) {
        this.variant = i;
        this.store = entryStore;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                List list = (List) obj;
                EntryStore entryStore = this.store;
                // NotifyAction kind 0 runs only after the list action completes without error.
                return Completable.fromAction(new DispatchingAction(0, entryStore, list)).doOnComplete(new NotifyAction(entryStore, 0));
            default:
                SharedInstance sharedInstance = (SharedInstance) obj;
                EntryStore entryStore3 = this.store;
                return Completable.fromAction(new NotifyAction(entryStore3, 1));
        }
    }
}
