package app.maplambdas;

import app.logging.Logger;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Logs a failed step before it is dropped; kind 7: keeping a looked-up spot in the region lookup's location cache (Dispatcher kind 17).
 */
public final class ErrorHandlers implements Consumer<Throwable> {
    public static final Logger logger = Logger.forClass(ErrorHandlers.class);
    public final int kind;

    public ErrorHandlers(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        logger.error("Caching the looked-up spot failed", error);
    }
}
