package app.session2;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The connection's own events for a handler's inbox: it adds none of its own and ends when the
 * handler is detached from its connection (its closed subject completes), so the inbox's
 * pipeline can finish. It reads only the handler's closed subject, which is set before the
 * handler's constructor hands itself over.
 */
public final class ClientFactory implements ObservableOnSubscribe {
    public final ConnectionHandler handler;

    public ClientFactory(ConnectionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Disposable disposable = this.handler.closed.subscribe(ignored -> { }, error -> emitter.tryOnError((Throwable) error), emitter::onComplete);
        emitter.setDisposable(disposable);
    }
}
