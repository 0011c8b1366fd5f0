package app.errors;

import app.logging.Logger;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Logs a failed step before it is turned into a result; kind 11: a payment reset.
 */
public final class ErrorLoggers implements Consumer<Throwable> {
    public static final Logger logger = Logger.forClass(ErrorLoggers.class);
    public final int kind;

    public ErrorLoggers(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        logger.error("Payment reset failed", error);
    }
}
