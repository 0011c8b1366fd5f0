/*
 * Turns each text change of a document field into a SET_DOCUMENT_TEXT form event on the
 * presenter's events subject. The event carries the item's key, so the form knows which document
 * changed.
 */
package app.presentation;

import app.form.DocumentText;
import app.form.FormEvent;
import app.form.FormEventType;
import java.util.function.Consumer;

/**
 * Kind 0 reports text typed into a document field as the item's new text.
 */
public final class ContentStateHandler implements Consumer<String> {
    public final int kind;
    public final BindingContext presenter;
    public final ItemState state;

    public ContentStateHandler(int kind, BindingContext presenter, ItemState state) {
        this.kind = kind;
        this.presenter = presenter;
        this.state = state;
    }

    @Override
    public void accept(String text) {
        // Kind 0 is the only kind; any other throws on the first text instead of being ignored.
        if (kind != 0) {
            throw new IllegalArgumentException("Unknown content handler " + kind);
        }
        presenter.events.onNext(new FormEvent(FormEventType.SET_DOCUMENT_TEXT, new DocumentText(state.key, text)));
    }
}
