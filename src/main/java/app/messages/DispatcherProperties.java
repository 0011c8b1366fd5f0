package app.messages;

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
 * Message with id 526.
 * No caller reads or sets a field of it, so it carries only its id.
 */
public final class DispatcherProperties implements Message2 {
    @Override
    public final boolean isInitialized() {
        // No field is required.
        return true;
    }

    @Override
    public final int getId() {
        return 526;
    }

    @Override
    public final void writeTo(MessageWriter out, boolean withTypes, Class<?> extension) throws IOException {
        // The class extends no other message, so only a null or exact extension is accepted.
        if (extension != null && !extension.equals(DispatcherProperties.class)) {
            throw new RuntimeException(DispatcherProperties.class + " does not extends " + extension);
        }
        out.writeInt(1, 526);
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
        builder.writeText("DispatcherProperties{");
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
        return Logger.format(new MessageDispatcher(this, 14));
    }
}
