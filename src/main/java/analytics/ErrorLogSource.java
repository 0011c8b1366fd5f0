package analytics;

import app.session2.ConnectionHandler;

import io.reactivex.rxjava3.functions.Action;

/**
 * Hands an error of the connection loop, with the text saying where it happened, to the loop's
 * own error handling, which logs it and reports the failure. Built for one run; kind says which
 * caller built it.
 */
public final class ErrorLogSource implements Action {
    public final ConnectionHandler loop;
    public final String message;
    public final Throwable error;
    public final int kind;

    public ErrorLogSource(ConnectionHandler loop, String message, Throwable error, int kind) {
        this.loop = loop;
        this.message = message;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.loop.handleError(this.message, this.error);
    }
}
