package analytics;

import app.payment3.ProfileDocument;
import app.profile2.PendingItem;

import io.reactivex.rxjava3.functions.Action;

/**
 * Stores a document the server sent back as a fresh entry under its code, in the entry's place
 * when one exists, as the whole documents list is stored (DispatchingAction kind 0). The mode
 * is 1 when the document carries content, 0 when it has none; the caller publishes after mode 1,
 * and mode 0 (a removed image, followed by no publish) publishes the store itself.
 */
public final class SaveDocumentAction implements Action {
    public final EntryStore store;
    public final ProfileDocument document;
    public final int mode;

    public SaveDocumentAction(EntryStore store, ProfileDocument document, int mode) {
        this.store = store;
        this.document = document;
        this.mode = mode;
    }

    @Override
    public final void run() {
        this.store.entries.put(this.document.code, new PendingItem(this.document));
        if (this.mode == 0) {
            this.store.publish();
        }
    }
}
