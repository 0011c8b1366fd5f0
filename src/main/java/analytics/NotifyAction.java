/*
 * Notifies an EntryStore's subscribers: mode 0 republishes the current entries, and any other mode
 * clears them first, so the published map is empty.
 */
package analytics;

import io.reactivex.rxjava3.functions.Action;

public final class NotifyAction implements Action {

    public final int mode;

    public final EntryStore store;

    public NotifyAction(EntryStore store, int mode) {
        this.mode = mode;
        this.store = store;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0 -> this.store.publish();
            default -> {
                EntryStore s = this.store;
                s.entries.clear();
                s.publish();
            }
        }
    }
}
