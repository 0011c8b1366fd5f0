/*
 * An RxJava Consumer that logs a received Throwable through a logger, at a level picked by the
 * integer kind fixed at construction. Kinds 1, 3, 5, 19, 23 and 26 log as warnings; 11, 21, 22 and
 * 24 at INFO; 28 at DEBUG; every other value, including ones outside 0 to 28, logs as an error.
 * The no-argument constructor uses kind 8 and the NotificationSounds logger, so it logs errors.
 * BackgroundServicePlugin, for example, passes kind 0 and gets error-level logging.
 */
package app.plugins;

import app.logging.Logger;
import app.photo.NotificationSounds;
import version.LogLevel;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public final int kind;
    public final Logger logger;

    public ErrorLogConsumer() {
        this.kind = 8;
        this.logger = NotificationSounds.log;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        // Any input that is not a Throwable throws ClassCastException here before any logging.
        Throwable throwable = (Throwable) obj;
        switch (i) {
            case 0:
                this.logger.error(throwable);
                return;
            case 1:
                this.logger.warn(throwable);
                return;
            case 2:
                this.logger.error(throwable);
                return;
            case 3:
                this.logger.warn(throwable);
                return;
            case 4:
                this.logger.error(throwable);
                return;
            case 5:
                this.logger.warn(throwable);
                return;
            case 6:
                this.logger.error(throwable);
                return;
            case 7:
                this.logger.error(throwable);
                return;
            case 8:
                this.logger.error(throwable);
                return;
            case 9:
                this.logger.error(throwable);
                return;
            case 10:
                this.logger.error(throwable);
                return;
            case 11:
                // INFO with a null message argument; the Throwable alone is logged.
                this.logger.log(LogLevel.INFO, throwable, null);
                return;
            case 12:
                this.logger.error(throwable);
                return;
            case 13:
                this.logger.error(throwable);
                return;
            case 14:
                this.logger.error(throwable);
                return;
            case 15:
                this.logger.error(throwable);
                return;
            case 16:
                this.logger.error(throwable);
                return;
            case 17:
                this.logger.error(throwable);
                return;
            case 18:
                this.logger.error(throwable);
                return;
            case 19:
                this.logger.warn(throwable);
                return;
            case 20:
                this.logger.error(throwable);
                return;
            case 21:
                this.logger.log(LogLevel.INFO, throwable, null);
                return;
            case 22:
                this.logger.log(LogLevel.INFO, throwable, null);
                return;
            case 23:
                this.logger.warn(throwable);
                return;
            case 24:
                this.logger.log(LogLevel.INFO, throwable, null);
                return;
            case 25:
                this.logger.error(throwable);
                return;
            case 26:
                this.logger.warn(throwable);
                return;
            case 27:
                this.logger.error(throwable);
                return;
            case 28:
                // The only kind that logs at DEBUG.
                this.logger.log(LogLevel.DEBUG, throwable, null);
                return;
            // Covers negative kinds and those above 28, which all log at error level.
            default:
                this.logger.error(throwable);
                return;
        }
    }

    public ErrorLogConsumer(Logger logger, int kind) {
        this.kind = kind;
        this.logger = logger;
    }
}
