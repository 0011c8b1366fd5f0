package app.maplambdas;

import app.logging.Logger3;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Logs a failed step before it is dropped; kind 7: saving a created order's record.
 */
public final class ErrorHandlers implements Consumer<Throwable> {
    public static final Logger3 logger = Logger3.forClass(ErrorHandlers.class);
    public final int kind;

    public ErrorHandlers(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        logger.error("Saving the created order's record failed", error);
    }
}
