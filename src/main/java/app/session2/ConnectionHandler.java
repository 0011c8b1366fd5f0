/*
 * Binds this handler to at most one connection at a time and routes that connection's events.
 * Messages go to the messages subject, and texts go to the inbox plus a reminder send. Events from
 * any other connection are logged and thrown as RuntimeException. attach claims the slot and
 * starts the deferred connection loop, and detach frees it and completes both subjects, so
 * dispatching only works between the two. Sends go through the sender function with a fallback on
 * error, and handling failures are logged and reported as a FailureJob.
 */
package app.session2;

import app.booking.DispatchConsumer;
import app.dispatch4.LambdaDispatcher;
import app.feed.DeferredResultSupplier;
import app.items.SwitchFunction;
import app.logging.Logger;
import app.reset.TaskScheduler;
import app.util.ConnectionInfo;
import attachments.AttachmentFactory;
import app.proto3.Message2;
import texts.TextSupplier;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer;
import io.reactivex.rxjava3.internal.operators.completable.CompletableResumeNext;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.function.Supplier;

public final class ConnectionHandler {
    /**
     * Null while detached; compared by identity, so an equal but distinct ConnectionInfo counts as
     * another connection.
     */
    public final AtomicReference<ConnectionInfo> currentConnection = new AtomicReference<>();

    public final PublishSubject<TimedMessage> messages = PublishSubject.create();
    public final List types;
    public final Function sender;
    public final PublishSubject closed = PublishSubject.create();
    public final TaskScheduler disposables;
    public final Logger logger;
    public final ReminderSettings inbox;
    public final Completable connectionLoop;

    public ConnectionHandler(
            List types,
            Observable work,
            SwitchFunction sender,
            Logger logger) {
        this.types = types;
        this.sender = sender;
        this.logger = logger;
        disposables = new TaskScheduler();
        // Connection events come from ClientFactory and are merged with the outside work stream
        // before the inbox sees them.
        var connectionEvents = Observable.create(new ClientFactory(this));
        var events = Observable.merge(connectionEvents, work);
        inbox = new ReminderSettings(events, sender, logger);
        // Deferred, so the loop is only built when attach subscribes it, once per successful
        // attach.
        connectionLoop = new CompletableDefer(new DeferredResultSupplier(this, 5));
    }

    public final Completable sendOrElse(ConnectionAction preferred, Supplier<String> alternative) {
        var send = (Completable) sender.apply(preferred);
        // If the send errors, the dispatcher built from the alternative supplies the Completable
        // that runs instead.
        var handleError = new LambdaDispatcher(19, this, alternative);
        return new CompletableResumeNext(send, handleError);
    }

    /** Sends the action, as sendOrElse does; name says what the send was when it fails (the loop's "connect"). */
    public final Completable runAction(ConnectionAction action, Supplier<String> name) {
        return sendOrElse(action, name);
    }

    public final void handleError(Object action, Throwable exception) {
        var info = "An exception has happened during connection handling: " + action;
        logger.logException(info, exception);
        var send = (Completable) sender.apply(new FailureJob(1, exception));
        // doOnError sits before onErrorComplete, so the consumer still sees a failed report even
        // though the subscribed task itself ends normally.
        var subscribe = send.doOnTerminate(new DismissHandler(this, 0)).doOnError(new DispatchConsumer(this, 7));
        disposables.subscribeTask(subscribe.onErrorComplete(), logger, "exception handler");
    }

    public final void dispatchMessage(ConnectionInfo info, Message2 message) {
        var connection = currentConnection.get();
        // Also fails when nothing is attached, since null never equals a non-null info.
        if (connection == info) {
            messages.onNext(new TimedMessage(info, message));
        } else {
            var text = "Handler " + this + " on connection " + currentConnection + " received a message from another connection " + info + ": " + message;
            logger.logError(text);
            throw new RuntimeException(text);
        }
    }

    public final void dispatchText(ConnectionInfo info, String text) {
        var connection = currentConnection.get();
        if (connection == info) {
            // The text is first queued in the inbox as a FailureJob, then a ReminderAction is sent
            // with the same text as its fallback.
            inbox.enqueue(new EnvelopeHandler(0, new FailureJob(2, text), new TextSupplier(text, 2)));
            var send = sendOrElse(new ReminderAction(1), new TextSupplier(text, 3));
            disposables.subscribeTask(send, logger, "text");
        } else {
            var text1 = "Handler " + this + " on connection " + currentConnection + " received a text from another connection " + info + ": " + text;
            logger.logError(text1);
            throw new RuntimeException(text1);
        }
    }

    public final void attach(ConnectionInfo info) {
        // Retries only when the compare-and-set lost but the slot is empty again; if another
        // connection holds it, or this same info is already attached, the loop ends and the event
        // is rejected.
        do {
            if (currentConnection.compareAndSet(null, info)) {
                info.attachment = AttachmentFactory.INSTANCE.create(ConnectionInfo.class, types);
                disposables.subscribeTask(connectionLoop, logger, "connection loop");
                return;
            }
        } while (currentConnection.get() == null);

        var text = "Handler " + this + " is already attached to a connection " + currentConnection + ", but received a connection event from another connection " + info + ".";
        logger.logError(text);
        throw new RuntimeException(text);
    }

    public final void detach(ConnectionInfo connection) {
        // Retries while the slot still holds this connection; any other value means the event is
        // for a connection this handler does not serve.
        while (!currentConnection.compareAndSet(connection, null)) {
            if (currentConnection.get() == connection) {
                continue;
            }

            var text = "Handler " + this + " is attached to a connection " + currentConnection + ", but received a disconnected event from another connection " + connection + ".";
            logger.logError(text);
            throw new RuntimeException(text);
        }

        // detach(null) while detached succeeds with no attachment to reset, yet still completes
        // both subjects.
        if (connection != null) {
            connection.attachment = AttachmentFactory.INSTANCE.create(ConnectionInfo.class, null);
        }

        messages.onComplete();
        closed.onComplete();
    }
}
