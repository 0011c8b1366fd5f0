package app.availability;

import app.messages.OrderErrorCode;

/**
 * Holds either no error (kind 1) or an error code (kind 2); EMPTY is the shared no-error instance.
 */
public final class OrderState {
    public static final OrderState EMPTY = new OrderState();

    // 1 for the empty state, 2 for a state that carries an error
    public final int kind;
    public final OrderErrorCode error;

    public OrderState() {
        kind = 1;
        error = null;
    }

    public OrderState(OrderErrorCode error) {
        kind = 2;
        this.error = error;
    }
}
