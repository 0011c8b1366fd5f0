package app.sync;

import app.dispatch2.ResultHandler;
import app.subjects.EventBus;

/**
 * The session's app feedback sync over its service config's bus: each feedback config the
 * server sends (message 1210) updates the subjects (ResultHandler kind 23); the feedback screen
 * sends through the same bus's store.
 */
public final class Handler2 extends SyncClient {
    public final EventBus eventBus;

    public Handler2(EventBus eventBus) {
        this.eventBus = eventBus;
        eventBus.subject.subscribe(new ResultHandler(this.subjects, 23));
    }
}
