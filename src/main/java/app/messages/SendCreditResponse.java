/*
 * Carries the result of a credit transfer as a single required status. writeTo emits the message
 * id on tag 1 and the status code on tag 2. It throws MissingFieldException when the status is
 * null, which is also when isInitialized returns false. readField turns the raw number on tag 2
 * back into a SendCreditStatus through fromCode, and mergeFrom and encodeTo delegate to
 * MessageSupport.
 */
package app.messages;

import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

/**
 * Message with id 415; sendCreditStatus is required.
 */
public final class SendCreditResponse implements Message2 {
    public SendCreditStatus sendCreditStatus;

    @Override
    public final boolean isInitialized() {
        // A status that was never read, or whose code was unrecognised, leaves this null, so the
        // message counts as incomplete.
        return sendCreditStatus != null;
    }

    @Override
    public final int getId() {
        return 415;
    }

    @Override
    public final void writeTo(MessageWriter out, boolean withTypes, Class<?> extension) throws IOException {
        // The class extends no other message, so only a null or exact extension is accepted.
        if (extension != null && !extension.equals(SendCreditResponse.class)) {
            throw new RuntimeException(SendCreditResponse.class + " does not extends " + extension);
        }
        out.writeInt(1, 415);
        if (sendCreditStatus != null) {
            // The status goes out by its code, 1 to 3 for the known values.
            out.writeEnum(2, sendCreditStatus.code);
        } else {
            throw new MissingFieldException("SendCreditResponse", "sendCreditStatus");
        }
    }

    @Override
    public final void mergeFrom(MessageReader reader, ExpandablePanel registry) throws MessageException {
        MessageSupport.mergeFromReader(this, reader, registry);
    }

    @Override
    public final MessageBuilder encodeTo(MessageBuilder builder) {
        MessageSupport.serializeTo(this, builder);
        return builder;
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("SendCreditResponse{");
        // With a ready provider, only the name and "..}" are written.
        if (provider.isReady()) {
            builder.writeText("..}");
            return;
        }
        // An asterisk after a name marks a required field.
        TextFieldPrinter printer = new TextFieldPrinter(builder, provider);
        printer.printValueField(sendCreditStatus, 2, "sendCreditStatus*");
        builder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel registry, int tag) throws IOException {
        switch (tag) {
            case 2:
                // An unknown code gives null.
                sendCreditStatus = SendCreditStatus.fromCode(reader.readRawVarint32());
                return true;
            default:
                // Unknown tags are left for the caller to skip.
                return false;
        }
    }

    @Override
    public final String toString() {
        // The text is produced by Logger.format on a MessageDispatcher3 built from this message,
        // not through describeTo.
        return Logger.format(new MessageDispatcher3(this, 13));
    }
}
