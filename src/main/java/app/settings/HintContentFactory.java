package app.settings;

import app.contacts.ContactSource;

import java.util.function.Supplier;

/**
 * The text of a screen's hint label (kind 1: the saved cards list's swipe-to-delete hint).
 */
public final class HintContentFactory implements Supplier {
    public final ContactSource strings;
    public final int kind;

    public HintContentFactory(ContactSource strings, int kind) {
        this.strings = strings;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return this.strings.cardsSwipeHintText();
    }
}
