package app.toast;

import java.util.function.Supplier;

/**
 * Supplies a toast's text as it was given; kind tells which screen queued it (3: the trip
 * screen's push-notification switch).
 */
public final class ToastMessage implements Supplier {
    public final String message;
    public final int kind;

    public ToastMessage(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return this.message;
    }
}
