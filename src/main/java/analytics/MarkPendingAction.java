package analytics;

import app.profile2.PendingItem;

import io.reactivex.rxjava3.functions.Action;

/**
 * Marks the stored entry of the item's document as being saved (or no longer), then publishes
 * the store. The stored entry is looked up by the document's code, since an update keeps the
 * entry that was already there rather than the item passed in.
 */
public final class MarkPendingAction implements Action {
    public final EntryStore store;
    public final PendingItem item;
    public final boolean processing;

    public MarkPendingAction(EntryStore store, PendingItem item, boolean processing) {
        this.store = store;
        this.item = item;
        this.processing = processing;
    }

    @Override
    public final void run() {
        PendingItem entry = (PendingItem) this.store.entries.get(this.item.document.code);
        if (entry != null) {
            entry.processing = this.processing;
            this.store.publish();
        }
    }
}
