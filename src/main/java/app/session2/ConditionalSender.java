/*
 * Turns one envelope into a Completable for the connection. With errorMode off, the envelope goes
 * to the given MessageSender. With it on, the result is an error built from an ErrorMessage that
 * quotes the envelope, and nothing is sent.
 */
package app.session2;

import app.callbacks.SwitchCallback;
import app.messaging.queue.MessageSender;
import app.config.LogConfig;
import app.proto3.Message2;
import app.error.ErrorMessage;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeErrorCallable;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable;

public final class ConditionalSender implements ConnectionAction {
    public final EnvelopeHandler owner;
    /**
     * Chooses the error path, where the owner handler is used and the envelope is quoted in the
     * error text rather than sent.
     */
    public final boolean errorMode;
    public final Message2 envelope;

    public ConditionalSender(EnvelopeHandler owner, boolean errorMode, long envelopeId, Message2 envelope) {
        this.owner = owner;
        this.errorMode = errorMode;
        this.envelope = envelope;
    }

    @Override
    public final Completable execute(MessageSender sender) {
        Completable completable;
        EnvelopeHandler envelopeHandler = owner;
        boolean isError = errorMode;
        Message2 message2 = envelope;
        if (isError) {
            Object[] args = {message2};
            // Only read; the value is not used.
            int defaultValue = LogConfig.level;
            ErrorMessage errorMessage = new ErrorMessage("Unsupported request message: {}", args);
            MaybeErrorCallable maybeErrorCallable = new MaybeErrorCallable(errorMessage);
            // The source Maybe only errors, so the SwitchCallback mapper is not reached and the
            // Completable ends with that error.
            completable = new MaybeFlatMapCompletable(maybeErrorCallable, new SwitchCallback(envelopeHandler, 14));
        } else {
            completable = sender.doSend(message2);
        }
        return completable;
    }
}
