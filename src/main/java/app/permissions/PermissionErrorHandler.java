package app.permissions;

import app.logging.Logger;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Handles a failed permission request. Kind 1 (the sign-up location step) logs the failure; the
 * requester that failed is kept for the message.
 */
public final class PermissionErrorHandler implements Consumer {
    private static final Logger log = Logger.forClass(PermissionErrorHandler.class);
    public final Object requester;
    public final int kind;

    public PermissionErrorHandler(Object requester, int kind) {
        this.requester = requester;
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        log.error("Permission request failed: " + requester, (Throwable) error);
    }
}
