package app.messages;

import app.payment3.EntityId;
import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

/**
 * Message with id 1221, carried by Order on tag 18.
 * The trip screen reads the linked order's id and completion (see the fields).
 */
public final class LinkedOrder implements Message2 {
    /**
     * The linked order and whether it is completed, as the trip screen reads them (it shows that
     * the driver is finishing a previous order). The first commit's message reads no field tags,
     * so these stay unset until its tags are known.
     */
    public EntityId orderId;
    public boolean completed;

    @Override
    public final boolean isInitialized() {
        // No field is required.
        return true;
    }

    @Override
    public final int getId() {
        return 1221;
    }

    @Override
    public final void writeTo(MessageWriter out, boolean withTypes, Class<?> extension) throws IOException {
        // The class extends no other message, so only a null or exact extension is accepted.
        if (extension != null && !extension.equals(LinkedOrder.class)) {
            throw new RuntimeException(LinkedOrder.class + " does not extends " + extension);
        }
        out.writeInt(1, 1221);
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
        builder.writeText("LinkedOrder{");
        if (provider.isReady()) {
            builder.writeText("..}");
            return;
        }
        builder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel registry, int tag) throws IOException {
        // No field is read here; the caller skips every tag.
        return false;
    }

    @Override
    public final String toString() {
        return Logger.format(new MessageSerializer(this, 24));
    }
}
