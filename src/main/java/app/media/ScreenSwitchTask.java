/*
 * Callable that readies the owner's AppContext, ensures its event store is initialized, and
 * returns the result of one store query chosen by kind: queryEntries for kinds 0 and 2, and
 * queryRows for kind 1 and any other value. All three strings are passed in their stored order.
 */
package app.media;

import java.util.concurrent.Callable;

public final class ScreenSwitchTask implements Callable {

    public final int kind;
    public final String first;
    public final String second;
    public final String third;
    public final AppHolder owner;

    /**
     * Arguments map in order: target to first, session to second, viewName to third; kind, passed
     * last, stays fixed for the task's lifetime.
     */
    public ScreenSwitchTask(AppHolder from, String target, String session, String viewName, int kind) {
        this.kind = kind;
        this.first = target;
        this.second = session;
        this.third = viewName;
        this.owner = from;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                AppHolder holder = this.owner;

                holder.appContext.ensureReady();
                EventStore store = holder.appContext.eventStore;
                AppContext.ensureInitialized(store);
                // Kind 2 below repeats this exact call, and the default branch repeats kind 1.
                return store.queryEntries(first, this.second, this.third);
            case 1:
                AppHolder rowsHolder = this.owner;
                rowsHolder.appContext.ensureReady();
                EventStore rowsStore = rowsHolder.appContext.eventStore;
                AppContext.ensureInitialized(rowsStore);
                return rowsStore.queryRows(first, second, this.third );
            case 2:
                AppHolder entriesHolder = this.owner;
                entriesHolder.appContext.ensureReady();
                EventStore entriesStore = entriesHolder.appContext.eventStore;
                AppContext.ensureInitialized(entriesStore);
                return entriesStore.queryEntries(first, this.second, this.third);
            default:
                AppHolder defaultHolder = this.owner;
                defaultHolder.appContext.ensureReady();
                EventStore defaultStore = defaultHolder.appContext.eventStore;
                AppContext.ensureInitialized(defaultStore);
                return defaultStore.queryRows(first, second, this.third);
        }
    }
}
