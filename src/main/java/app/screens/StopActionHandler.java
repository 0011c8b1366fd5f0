package app.screens;

import app.contacts.ContactSource;

import java.util.function.Supplier;

/**
 * Supplies the label of a progress overlay from the screen's texts.
 */
public final class StopActionHandler implements Supplier {
    public final ContactSource source;
    public final int kind;

    public StopActionHandler(ContactSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 1:
            case 2:
            case 3:
                // Every overlay that callers show (loading, saving the profile, a card payment
                // running) shows the loading title.
                return source.loadingTitle();
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
