package app.labels;

import app.contacts.ContactSource;

import java.util.function.Supplier;

/**
 * Supplies one of the common texts, picked by kind; kind 1 is the progress label shown while a
 * request runs.
 */
public final class LabelSource implements Supplier {
    public final ContactSource strings;
    public final int kind;

    public LabelSource(ContactSource strings, int kind) {
        this.strings = strings;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return this.strings.connectingTitle();
            default:
                return this.strings.defaultTitle();
        }
    }
}
