package app.presentation;

import app.values.NonBlankText;

/**
 * What an item's button shows: a status, and for a completed task the image of its result.
 */
public final class ButtonState {
    public final PaymentTaskStatus status;
    public final NonBlankText image;

    /**
     * Status by code: 1 PENDING, 2 LOADING, 3 COMPLETE.
     */
    public ButtonState(int status) {
        this.status = PaymentTaskStatus.values()[status - 1];
        this.image = null;
    }

    /**
     * A completed task showing the given result.
     */
    public ButtonState(NonBlankText image) {
        this.status = PaymentTaskStatus.COMPLETE;
        this.image = image;
    }
}
