/*
 * Adds two optional fields to GeneralOperationResponse: an order id under tag 3 and an error code
 * under tag 4. The type id is 991. Writing, describing and reading each run the superclass logic
 * as well as this class's own. When a different extension class is requested, the whole write is
 * handed to the superclass.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.GeneralOperationResponse;
import app.core3.TextFieldPrinter;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class CreateOrderOperatorResponse extends GeneralOperationResponse {
    public EntityId orderId;
    public OrderErrorCode error;

    @Override
    public final void writeFields(MessageWriter writer, boolean withTypes, Class extension) throws IOException {
        // Naming this class is handled as no extension, so the superclass and the check below see
        // null.
        if (extension != null && extension.equals(CreateOrderOperatorResponse.class)) {
            extension = null;
        }
        // Superclass fields are written first, using the possibly cleared extension.
        super.writeFields(writer, withTypes, extension);
        if (extension == null) {
            // Both fields here are optional: a null field is skipped and nothing is thrown.
            if (orderId != null)
                writer.writeMessage(3, withTypes, withTypes ? EntityId.class : null, orderId);
            if (error != null)
                writer.writeEnum(4, error.code);
        }
    }

    @Override
    public final int getId() {
        return 991;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean withTypes, Class extension) throws IOException {
        // For another class, the superclass writeTo takes over, and neither this id nor these
        // fields are written here.
        if (extension != null && !(extension.equals(CreateOrderOperatorResponse.class))) {
            super.writeTo(writer, withTypes, extension);
        } else {
            writer.writeInt(1, getId());
            writeFields(writer, withTypes, extension);
        }
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("CreateOrderOperatorResponse{");
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            // The superclass's text comes between the type name and this class's fields, separated
            // by ", ".
            super.describeTo(builder, provider);
            builder.writeText(", ");
            TextFieldPrinter fieldPrinter = new TextFieldPrinter(builder, provider);
            fieldPrinter.printMessage(3, "orderId", orderId);
            fieldPrinter.printValue(error, 4, "error");
            builder.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader stream, ExpandablePanel messageFactory, int nextTag) throws MessageException {
        switch (nextTag) {
            case 3: {
                orderId = (EntityId) stream.readMessage(messageFactory);
                return true;
            }
            case 4: {
                // OrderErrorCode.fromCode turns the raw integer into the enum. What an unknown
                // code becomes is decided there.
                error = OrderErrorCode.fromCode(stream.readInt());
                return true;
            }
            default:
                // Tags other than 3 and 4 are passed to the superclass, so its fields are still
                // read.
                return super.readField(stream, messageFactory, nextTag);
        }
    }

    @Override
    public final String toString() {
        // 3 + 3 passes 6 to the formatter.
        MessageDispatcher formatter = new MessageDispatcher(this, 3 + 3);
        int marker = MessageSupport.marker;
        return Logger.format(formatter);
    }
}
