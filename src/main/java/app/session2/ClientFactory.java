package app.session2;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * The handler's own events ahead of its inbox's jobs: its OnConnectedJob, which joins the handler
 * to its sender as the loop starts (the sender's connection is this handler's), then the end. The
 * inbox takes its sources in order (ReminderSettings concatenates them eagerly), so the jobs
 * enqueued later run only after this source and the handed-over work have ended. It reads
 * nothing of the handler, which is passed before its constructor has finished.
 */
public final class ClientFactory implements ObservableOnSubscribe {
    public final ConnectionHandler handler;

    public ClientFactory(ConnectionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        emitter.onNext(new OnConnectedJob(handler));
        emitter.onComplete();
    }
}
