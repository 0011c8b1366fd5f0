/*
 * Logs the throwables handed to RxJava error callbacks. Every kind does the same thing and logs
 * through errorHandler. Kind only matters in the one-argument constructor, where 7 picks
 * LocationRepository.logger and any other value picks OrderListProvider.LOGGER; the two-argument
 * constructor takes its logger directly.
 */
package app.payment.select;

import app.instrument.OrderListProvider;

import app.location3.LocationRepository;

import app.logging.Logger;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    // Selects which consumer body this instance runs.
    public final int kind;
    public final Logger errorHandler;

    public ErrorConsumer(Logger logger, int i) {
        this.kind = i;
        this.errorHandler = logger;
    }

    public ErrorConsumer(int i) {
        this.kind = i;
        // The static logger is copied into the final field at construction, so a later
        // reassignment of that static field does not reach this instance.
        switch (i) {
            case 7:
                this.errorHandler = LocationRepository.logger;
                return;
            default:
                this.errorHandler = OrderListProvider.LOGGER;
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // A value that is not a Throwable throws ClassCastException in any branch.
                this.errorHandler.logError((Throwable) obj);
                return;
            case 1:
                this.errorHandler.logError((Throwable) obj);
                return;
            case 2:
                this.errorHandler.logError((Throwable) obj);
                return;
            case 3:
                this.errorHandler.logError((Throwable) obj);
                return;
            case 4:
                this.errorHandler.logError((Throwable) obj);
                return;
            case 5:
                this.errorHandler.logError((Throwable) obj);
                return;
            case 6:
                this.errorHandler.logError((Throwable) obj);
                return;
            default:
                this.errorHandler.logError((Throwable) obj);
                return;
        }
    }
}
