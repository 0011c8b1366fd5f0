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
 * Message with id 604 with one required Boolean, success, at tag 2; boxed so that unset (null)
 * can be told apart from false.
 */
public final class UpdateOrderStatusResponse implements Message2, FeeCheckResult {
    public Boolean success;

    /** The cancel went through when the server says success. */
    @Override
    public final boolean getCompleted() {
        return Boolean.TRUE.equals(success);
    }

    /** This message carries no cancellation fee, so none is asked for. */
    @Override
    public final boolean getFeeRequired() {
        return false;
    }

    @Override
    public final app.payment3.Money getFee() {
        return null;
    }

    @Override
    public final boolean isInitialized() {
        return success != null;
    }

    @Override
    public final int getId() {
        return 604;
    }

    @Override
    public final void writeTo(MessageWriter out, boolean withTypes, Class<?> extension) throws IOException {
        // The class extends no other message, so only a null or exact extension is accepted.
        if (extension != null && !extension.equals(UpdateOrderStatusResponse.class)) {
            throw new RuntimeException(UpdateOrderStatusResponse.class + " does not extends " + extension);
        }
        out.writeInt(1, 604);
        if (success != null) {
            out.writeBoolean(2, success);
        } else {
            throw new MissingFieldException("UpdateOrderStatusResponse", "success");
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
        builder.writeText("UpdateOrderStatusResponse{");
        if (provider.isReady()) {
            builder.writeText("..}");
            return;
        }
        // An asterisk after a name marks a required field.
        TextFieldPrinter printer = new TextFieldPrinter(builder, provider);
        printer.printValueField(success, 2, "success*");
        builder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel registry, int tag) throws IOException {
        switch (tag) {
            case 2:
                success = reader.readBool();
                return true;
            default:
                // Unknown tags are left for the caller to skip.
                return false;
        }
    }

    @Override
    public final String toString() {
        return Logger.format(new MessageFormatter(this, 14));
    }
}
