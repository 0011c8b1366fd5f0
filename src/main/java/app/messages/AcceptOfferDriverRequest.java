/*
 * Writes, reads and renders as text a message with two required nested values: an offer identifier
 * and an estimation. writeTo rejects any extension class other than this one, puts the type id
 * under tag 1, and then calls writeFields. writeFields emits offerId under tag 2 and estimation
 * under tag 3, and throws MissingFieldException when either is null. readField fills the same two
 * tags from a stream and returns false for any other tag. describeTo and toString produce the text
 * form.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class AcceptOfferDriverRequest implements Message2 {
    public EntityId offerId;
    public Estimation estimation;

    public AcceptOfferDriverRequest() {
    }

    @Override
    public final boolean isInitialized() {
        // Both fields must be set. This matches the two MissingFieldException checks in
        // writeFields, so a message that passes here can be written without that exception.
        return offerId != null &&
               estimation != null;
    }

    @Override
    public final int getId() {
        return 404;
    }

    @Override
    public final void writeTo(MessageWriter stream, boolean withTypes, Class extension) throws IOException {
        // Only a null extension or this exact class gets past here. Any other class fails with
        // RuntimeException before anything reaches the stream.
        if (extension != null && !(extension.equals(AcceptOfferDriverRequest.class))) {
            throw new RuntimeException(AcceptOfferDriverRequest.class + " does not extends " + extension);
        }
        // The type id takes tag 1, so this message's own field tags start at 2.
        stream.writeInt(1, getId());
        writeFields(this, stream, withTypes, extension);
    }

    private static void writeFields(AcceptOfferDriverRequest message, MessageWriter stream, boolean withTypes, Class extension) throws IOException {
        // Naming this class is handled the same as passing no extension, so the field block below
        // is written in both cases.
        if (extension != null && extension.equals(AcceptOfferDriverRequest.class)) {
            extension = null;
        }
        if (extension == null) {
            if (message.offerId != null) {
                stream.writeMessage(2, withTypes, withTypes ? EntityId.class : null, message.offerId);
            } else {
                // This throws after tag 1 has already been written, so the stream is left holding
                // a partial message.
                throw new MissingFieldException("AcceptOfferDriverRequest", "offerId");
            }
            if (message.estimation != null) {
                stream.writeMessage(3, withTypes, withTypes ? Estimation.class : null, message.estimation);
            } else {
                throw new MissingFieldException("AcceptOfferDriverRequest", "estimation");
            }
        }
    }

    @Override
    public final void mergeFrom(MessageReader stream, ExpandablePanel messageFactory) throws MessageException {
        MessageSupport.merge(this, stream, messageFactory);
    }

    @Override
    public final MessageBuilder encodeTo(MessageBuilder stream) {
        MessageSupport.encode(this, stream);
        return stream;
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider provider) {
        describeTo(this, builder, provider);
    }

    private static void describeTo(AcceptOfferDriverRequest message, MessageBuilder builder, StateProvider provider) {
        builder.writeText("AcceptOfferDriverRequest{");
        // When isReady returns true, only the type name and "..}" are written and no field values
        // appear.
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter fieldPrinter = new TextFieldPrinter(builder, provider);
            // The trailing asterisk in each label marks a required field.
            fieldPrinter.printMessage(2, "offerId*", message.offerId);
            fieldPrinter.printMessage(3, "estimation*", message.estimation);
            builder.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader stream, ExpandablePanel messageFactory, int nextTag) {
        return readField(this, stream, messageFactory, nextTag);
    }

    private static boolean readField(AcceptOfferDriverRequest message, MessageReader stream, ExpandablePanel messageFactory, int nextTag) {
        switch (nextTag) {
            case 2: {
                // A repeated tag 2 replaces the earlier offerId rather than combining with it.
                message.offerId = (EntityId) stream.readMessage(messageFactory);
                break;
            }
            case 3: {
                message.estimation = (Estimation) stream.readMessage(messageFactory);
                break;
            }
            default:
                // Returning false tells the caller this tag was not consumed here.
                return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // The text comes from Logger.format applied to a MessageDispatcher2 built with this
        // message and 0.
        MessageDispatcher2 formatter = new MessageDispatcher2(this, 0);
        int marker = MessageSupport.marker;
        return Logger.format(formatter);
    }
}
