/*
 * Turns a radar view on or off through one required Boolean under tag 2, with type id 516.
 * writeFields throws MissingFieldException when the flag is null. readField accepts only tag 2.
 * describeTo uses the state of tag 2 to decide whether to show the flag, a loading placeholder, or
 * nothing. toString formats the message through MessageFormatter.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class ViewRadarMessage implements Message2 {

    /**
     * A boxed Boolean is used, so null means "not set" and is distinct from false.
     */
    public Boolean enable;

    public ViewRadarMessage() {
    }

    @Override
    public final boolean isInitialized() {
        // Both false and true count as set; only null fails.
        return enable != null;
    }

    @Override
    public final int getId() {
        return 516;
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
    public final void writeTo(MessageWriter writer, boolean withTypes, Class extension) throws IOException {
        // Any extension class other than this one is refused before anything is written.
        if (extension != null && !(extension.equals(ViewRadarMessage.class))) {
            throw new RuntimeException(ViewRadarMessage.class + " does not extends " + extension);
        }
        writer.writeInt(1, getId());
        writeFields(this, writer, withTypes, extension);
    }

    private static void writeFields(ViewRadarMessage message, MessageWriter writer, boolean withTypes, Class extension) throws IOException {
        if (extension != null && extension.equals(ViewRadarMessage.class)) {
            extension = null;
        }
        if (extension == null) {
            // The null check comes first, so a missing flag is reported as MissingFieldException
            // naming "enable" before any write is attempted.
            if (message.enable == null)
                throw new MissingFieldException("ViewRadarMessage", "enable");
            writer.writeBoolean(2, message.enable);
        }
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider provider) {
        describeTo(this, builder, provider);
    }

    private static void describeTo(ViewRadarMessage message, MessageBuilder builder, StateProvider provider) {
        builder.writeText("ViewRadarMessage{");
        // When isReady is true, only "ViewRadarMessage{..}" is printed and the method returns.
        if (provider.isReady()) {
            builder.writeText("..}");
            return;
        }
        StateQuery state = provider.getState(2);
        // When the state for tag 2 is active, the flag is left out and only the closing brace
        // follows.
        if (!state.isActive()) {
            builder.buffer.append("enable*");
            builder.writeText("=");
            // While the state is loading, "{..}" replaces the value.
            if (state.isLoading()) {
                builder.writeText("{..}");
            } else {
                builder.writeValue(message.enable);
            }
        }
        builder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader stream, ExpandablePanel messageFactory, int nextTag) throws MessageException {
        return readField(this, stream, messageFactory, nextTag);
    }

    private static boolean readField(ViewRadarMessage message, MessageReader stream, ExpandablePanel messageFactory, int nextTag) throws MessageException {
        // Only tag 2 belongs to this message. Every other tag is reported with false.
        if (nextTag != 2) {
            return false;
        }
        // The primitive that was read is boxed into the Boolean field, so after a read the flag is
        // never null.
        message.enable = stream.readBoolean();
        return true;
    }

    @Override
    public final String toString() {
        // 3 << 3 passes 24 to MessageFormatter.
        MessageFormatter formatter = new MessageFormatter(this, 3 << 3);
        int marker = MessageSupport.marker;
        return Logger.format(formatter);
    }
}
