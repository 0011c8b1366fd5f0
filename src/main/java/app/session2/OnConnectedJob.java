/*
 * The LoopJob run when a connection loop connects. Its Completable is deferred through
 * SwitchSupplier kind 10 with the sender and the loop. It is not critical and has a fixed
 * description.
 */
package app.session2;

import io.reactivex.rxjava3.core.Completable;

import java.util.Objects;

import app.authentication.SwitchSupplier;
import app.messaging.queue.MessageSender;

public final class OnConnectedJob implements LoopJob {
    public final ConnectionHandler loop;

    public OnConnectedJob(ConnectionHandler receiver) {
        this.loop = receiver;
    }

    @Override
    public final String describe() {
        return "onLoopConnectedCRx";
    }

    @Override
    public final Completable execute(MessageSender sender) {
        // A null sender fails here, when execute is called, rather than on subscription.
        Objects.requireNonNull(sender);
        SwitchSupplier supplier = new SwitchSupplier(10, sender, this.loop);
        return Completable.defer((io.reactivex.rxjava3.functions.Supplier) supplier);
    }

    @Override
    public final boolean isCritical() {
        return false;
    }
}
