/*
 * Lazily builds a one-line description of an envelope with its id and reply flag, so the text is
 * only formatted when a caller asks for it.
 */
package app.session2;

import app.proto3.Message2;

import java.util.function.Supplier;

public final class EnvelopeDescriber implements Supplier {
    public final Message2 envelope;
    public final int kind;
    public final long envelopeId;

    public final boolean replyRequired;

    public EnvelopeDescriber(Message2 envelope, long envelopeId, boolean replyRequired, int kind) {
        this.kind = kind;
        this.envelope = envelope;
        this.envelopeId = envelopeId;
        this.replyRequired = replyRequired;
    }

    @Override
    public final Object get() {
        // Kind 0 labels it a response; 1 and any other value label it a message.
        switch (kind) {
            case 0:
                return "Envelope response: " + envelope + " envelopeId=" + envelopeId + " replyRequired=" + replyRequired;
            case 1:
            default:
                return "Envelope message: " + envelope + " envelopeId=" + envelopeId + " replyRequired=" + replyRequired;
        }
    }
}
