/*
 * Error consumer that logs a throwable together with the lastMessageId fixed at construction,
 * tying a failed update to the message id it handled.
 */
package app.session2;

import app.logging.Logger;

import io.reactivex.rxjava3.functions.Consumer;

public final class UpdateErrorLogger implements Consumer<Throwable> {
    public final Logger logger;
    public final long lastMessageId;

    public UpdateErrorLogger(Logger logger, long lastMessageId) {
        this.logger = logger;
        this.lastMessageId = lastMessageId;
    }

    @Override
    public final void accept(Throwable thr) {
        String message = "Exception on handling update of lastMessageId=" + lastMessageId;
        logger.logException(message, thr);
    }
}
