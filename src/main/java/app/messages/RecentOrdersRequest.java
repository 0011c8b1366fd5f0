/*
 * Carries one required generation number as message 282, written as int64 field 2 after the tag.
 * readField accepts only field 2, and isValid checks that generation is set. appendFields follows
 * the provider's state, while toString builds its text directly in a fresh MessageBuilder with no
 * StateProvider involved.
 */
package app.messages;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class RecentOrdersRequest implements Message2 {

    /**
     * Boxed, so null means absent and blocks writing, while 0 is a real value and is written.
     */
    public Long generation;

    @Override
    public final boolean isValid() {
        return this.generation != null;
    }

    @Override
    public final int getId() {
        return 282;
    }

    @Override
    public final void mergeFrom(MessageReader reader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.mergeFrom(this, reader, expandablePanel);
    }

    @Override
    public final MessageBuilder appendUnknownFields(MessageBuilder builder) {
        MessageSupport.appendUnknownFields(this, builder);
        return builder;
    }

    @Override
    public final void writeTo(MessageWriter output, boolean mergeNestedMessages, Class<?> extend) throws IOException {
        if (extend == null || extend.equals(RecentOrdersRequest.class)) {
            output.writeInt32(1, 282);
            if (extend == null || extend.equals(RecentOrdersRequest.class)) {
                // A null generation throws after the tag has already been written.
                if (this.generation == null) {
                    throw new MissingFieldException("RecentOrdersRequest", "generation");
                }
                output.writeInt64(2, this.generation);
                return;
            }
            return;
        }
        throw new RuntimeException(StringUtils.concat(String.valueOf(RecentOrdersRequest.class), " does not extends ", String.valueOf(extend)));
    }

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider sp) {
        builder.writeText("RecentOrdersRequest{");
        if (sp.isReady()) {
            builder.writeText("..}");
            return;
        }
        Long generation = this.generation;
        StateQuery query = sp.getState(2);
        // This field is printed whenever its state is not active, with no visibility check, so a
        // null generation still appears.
        if (!query.isActive()) {
            builder.buffer.append("generation*");
            builder.writeText("=");
            // A loading state shows {..} in place of the value.
            if (query.isLoading()) {
                builder.writeText("{..}");
            } else {
                builder.writeValue(generation);
            }
        }
        builder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel expandablePanel, int i) throws MessageException {
        if (i != 2) {
            return false;
        }
        this.generation = Long.valueOf(reader.readInt64());
        return true;
    }

    @Override
    public final String toString() {
        int i = MessageSupport.flags;
        MessageBuilder messageBuilder = new MessageBuilder();
        // Always prints generation, skipping the ready, active and loading checks that
        // appendFields applies. The text is the name generation*, an equals sign and the value
        // inside the message braces.
        messageBuilder.writeText("RecentOrdersRequest{");
        Long generation = this.generation;
        messageBuilder.buffer.append("generation*");
        messageBuilder.writeText("=");
        messageBuilder.writeValue(generation);
        messageBuilder.writeText("}");
        return messageBuilder.toString();
    }
}
