/*
 * Carries one required boolean reply as message type 1212. readField fills success from field 1,
 * writeTo emits the type id and then success, and describe renders it as text under a
 * StateProvider. A message whose success was never set or read is incomplete and cannot be
 * written.
 */
package app.payment3;

import java.io.IOException;

import app.util.StringUtils;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class ClientAddAppFeedbackResponse implements Message2 {
    /**
     * Boxed so that null can mean absent; isComplete checks only this field, and writeTo refuses
     * to send without it.
     */
    public Boolean success;

    @Override
    public final boolean isComplete() {
        return this.success != null;
    }

    @Override
    public final int getId() {
        return 1212;
    }

    @Override
    public final void readFrom(final MessageReader messageReader, final ExpandablePanel chatContainer) throws MessageException {
        MessageSupport.read(this, messageReader, chatContainer);
    }

    @Override
    public final MessageBuilder appendTo(final MessageBuilder messageBuilder) {
        MessageSupport.append(this, messageBuilder);
        return messageBuilder;
    }

    @Override
    public final void writeTo(final MessageWriter messageWriter, final boolean b, final Class clazz) throws IOException {
        // A non-null clazz other than this class is rejected before anything reaches the writer.
        if (clazz != null && !clazz.equals(ClientAddAppFeedbackResponse.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(ClientAddAppFeedbackResponse.class), " does not extends ", String.valueOf(clazz)));
        }
        messageWriter.writeUnsigned(1, 1212);
        if ((clazz != null && clazz.equals(ClientAddAppFeedbackResponse.class) ? null : clazz) != null) {
            return;
        }
        if (this.success != null) {
            messageWriter.writeBoolean(1, this.success);
            return;
        }
        // Reached only when success is null, after the type id is already in the writer, so a
        // caller that catches this holds a partly written message.
        throw new MissingFieldException("ClientAddAppFeedbackResponse", "success");
    }

    @Override
    public final void describe(final MessageBuilder messageBuilder, final StateProvider stateProvider) {
        messageBuilder.writeText("ClientAddAppFeedbackResponse{");
        // When the provider reports ready, the field is elided and the text is just
        // ClientAddAppFeedbackResponse{..}.
        if (stateProvider.isReady()) {
            messageBuilder.writeText("..}");
            return;
        }
        final Boolean success = this.success;
        // State 1 is fetched by the same number as the success field; an active state hides the
        // field and gives ClientAddAppFeedbackResponse{}.
        final StateQuery state = stateProvider.getState(1);
        if (!state.isActive()) {
            messageBuilder.buffer.append("success*");
            messageBuilder.writeText("=");
            // A loading state prints {..} in place of the value, as in success*={..}; otherwise it
            // prints the value, as in success*=true.
            if (state.isLoading()) {
                messageBuilder.writeText("{..}");
            }
            else {
                messageBuilder.writeValue(success);
            }
        }
        messageBuilder.writeText("}");
    }

    @Override
    public final boolean readField(final MessageReader messageReader, final ExpandablePanel chatContainer, final int n) throws MessageException {
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                // A repeated field 1 overwrites the earlier value; any other number returns false
                // without reading.
                this.success = messageReader.readBoolean();
                return true;
            }
        }
    }

    @Override
    public final String toString() {
        final TypedMessageWriter writer = new TypedMessageWriter(this, 15);
        int flag = MessageSupport.INIT_FLAG;
        return Logger.format(writer);
    }

}
