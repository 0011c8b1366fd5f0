/*
 * Carries the single id of the order whose route is to be estimated, and moves it between a tagged
 * wire form and text. writeTo puts the message id on tag 1 and the order id on tag 2. It throws
 * MissingFieldException when orderId is null, the same condition under which isInitialized returns
 * false. readField fills tag 2 back from the reader, while mergeFrom and encodeTo hand the work to
 * MessageSupport.
 */
package app.messages;

import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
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
 * Message with id 295: asks for the route estimation of one order; orderId is required.
 */
public final class EstimationTripRouteRequest implements Message2 {
    public EntityId orderId;

    @Override
    public final boolean isInitialized() {
        // Completeness depends only on orderId; a request without it fails this check and cannot
        // be written.
        return orderId != null;
    }

    @Override
    public final int getId() {
        return 295;
    }

    @Override
    public final void writeTo(MessageWriter out, boolean withTypes, Class<?> extension) throws IOException {
        // The class extends no other message, so only a null or exact extension is accepted.
        if (extension != null && !extension.equals(EstimationTripRouteRequest.class)) {
            throw new RuntimeException(EstimationTripRouteRequest.class + " does not extends " + extension);
        }
        out.writeInt(1, 295);
        if (orderId != null) {
            // When withTypes is set, the EntityId class is passed with the value; otherwise null
            // goes in its place.
            out.writeMessage(2, withTypes, withTypes ? EntityId.class : null, orderId);
        } else {
            throw new MissingFieldException("EstimationTripRouteRequest", "orderId");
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
        builder.writeText("EstimationTripRouteRequest{");
        // A ready provider cuts the output short to the name followed by "..}".
        if (provider.isReady()) {
            builder.writeText("..}");
            return;
        }
        // An asterisk after a name marks a required field.
        TextFieldPrinter printer = new TextFieldPrinter(builder, provider);
        printer.printMessage(2, "orderId*", orderId);
        builder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel registry, int tag) throws IOException {
        switch (tag) {
            case 2:
                // A later tag 2 replaces any order id read before.
                orderId = (EntityId) reader.readMessage(registry);
                return true;
            default:
                // Unknown tags are left for the caller to skip.
                return false;
        }
    }

    @Override
    public final String toString() {
        // The text comes from Logger.format on a MessageSerializer over this message, not from
        // describeTo.
        return Logger.format(new MessageSerializer(this, 8));
    }
}
