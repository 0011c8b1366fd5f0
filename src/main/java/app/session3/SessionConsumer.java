/*
 * Rx consumer chosen by kind. Kind 0 receives a ServerRegistry and, unless the session manager's
 * dispatcher is paused, schedules its job queue at once. Any other kind logs the received
 * Throwable as a logout error.
 */
package app.session3;

import app.server.ServerRegistry;
import app.util.Dispatcher;

import io.reactivex.rxjava3.functions.Consumer;

public final class SessionConsumer implements Consumer {
    public final int kind;
    public final LocationProcessor session;

    public SessionConsumer(LocationProcessor locationProcessor, int i) {
        this.kind = i;
        this.session = locationProcessor;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ServerRegistry serverRegistry = (ServerRegistry) obj;
                Dispatcher dispatcher = this.session.sessionManager;
                if (!dispatcher.paused) {
                    dispatcher.jobQueue.schedule(0L);
                    return;
                }
                return;
            default:
                this.session.log.error("Error happened on logout account.", (Throwable) obj);
                return;
        }
    }
}
