package filters;

import app.logging.Logger;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Logs the error of a screen's request to the screen's logger. Kind 1: a navigation result that
 * failed; kind 2: a tip change that failed.
 */
public final class ErrorLogger implements Consumer<Throwable> {
    public final Logger logger;
    public final int kind;

    public ErrorLogger(Logger logger, int kind) {
        this.logger = logger;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        switch (kind) {
            case 1:
                logger.error("Screen result failed", error);
                break;
            case 2:
                logger.error("Tip update failed", error);
                break;
            default:
                logger.report(error);
                break;
        }
    }
}
