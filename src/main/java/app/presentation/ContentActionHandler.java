package app.presentation;

import app.form.FormEvent;
import app.form.FormEventType;

/**
 * Kind 0: the field's keyboard action ends editing, which the form sees as a focus change.
 */
public final class ContentActionHandler implements Runnable {
    public final BindingContext presenter;
    public final int kind;

    public ContentActionHandler(BindingContext presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            throw new IllegalArgumentException("Unknown content action " + kind);
        }
        presenter.events.onNext(new FormEvent(FormEventType.FOCUS_CHANGED, null));
    }
}
