package app.pending;

import app.payment3.ProfileDocument;

/**
 * A profile document being edited: the label entered for it (null while none is entered), whether
 * it is hidden, and whether the last check of the entry failed.
 */
public final class PendingItem {
    public final ProfileDocument document;
    public String label;
    public boolean hidden;
    public boolean hasError;

    public PendingItem(ProfileDocument document) {
        this.document = document;
    }
}
