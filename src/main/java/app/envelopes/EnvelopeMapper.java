package app.envelopes;

import app.messaging.queue.MessageSender;
import app.proto3.Message2;
import app.session2.ConditionalSender;
import app.session2.EnvelopeHandler;
import app.util4.KeyValueEntry;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Hands each (id, message) pair of a received envelope to the sender's handling, one message at a
 * time; a request envelope (errorMode) turns each message into a failing completion instead.
 */
public final class EnvelopeMapper implements Function<Object, CompletableSource> {
    public final EnvelopeHandler handler;
    public final boolean request;
    public final MessageSender sender;

    public EnvelopeMapper(EnvelopeHandler handler, boolean request, MessageSender sender) {
        this.handler = handler;
        this.request = request;
        this.sender = sender;
    }

    @Override
    public final CompletableSource apply(Object obj) {
        KeyValueEntry entry = (KeyValueEntry) obj;
        long messageId = ((Number) entry.key).longValue();
        Message2 message = (Message2) entry.value;
        return new ConditionalSender(handler, request, messageId, message).execute(sender);
    }
}
