/*
 * Message with id 601 carrying one required status, sent as field 2 by its enum code. writeTo
 * throws MissingFieldException when status is null, and readField restores the status through
 * DispatcherStatus.fromCode for field 2 only. Unlike the sibling messages, appendFields prints its
 * single field by hand and toString goes through Logger.format.
 */
package app.messages;

import java.io.IOException;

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
import app.util.StringUtils;

public final class UpdateMyStatusMessage implements Message2 {
    public DispatcherStatus status;

    @Override
    public boolean isInitialized() {
        return this.status != null;
    }

    @Override
    public int getId() {
        return 601;
    }

    @Override
    public void mergeFrom(MessageReader messageReader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.mergeFrom(this, messageReader, expandablePanel);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder messageBuilder) {
        MessageSupport.appendTo(this, messageBuilder);
        return messageBuilder;
    }

    @Override
    public void writeTo(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        if (cls != null && !cls.equals(UpdateMyStatusMessage.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(UpdateMyStatusMessage.class), " does not extends ", String.valueOf(cls)));
        }
        messageWriter.writeInt(1, 601);
        if ((cls != null && cls.equals(UpdateMyStatusMessage.class)) || cls == null) {
            DispatcherStatus dispatcherStatus = this.status;
            // The id has already been written by this point, so a null status fails after field 1
            // is out.
            if (dispatcherStatus != null) {
                messageWriter.writeEnum(2, dispatcherStatus.code);
                return;
            }
            throw new MissingFieldException("UpdateMyStatusMessage", "status");
        }
    }

    @Override
    public void appendFields(MessageBuilder messageBuilder, StateProvider stateProvider) {
        messageBuilder.writeText("UpdateMyStatusMessage{");
        if (stateProvider.isReady()) {
            messageBuilder.writeText("..}");
            return;
        }
        Object obj = this.status;
        // The state for field 2 decides the output: an active state omits the field entirely, a
        // loading one prints status*={..}, and any other prints the value.
        StateQuery state = stateProvider.getState(2);
        if (!state.isActive()) {
            messageBuilder.buffer.append("status*");
            messageBuilder.writeText("=");
            if (!state.isLoading()) {
                messageBuilder.writeValue(obj);
            } else {
                messageBuilder.writeText("{..}");
            }
        }
        messageBuilder.writeText("}");
    }

    @Override
    public boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int i) throws MessageException {
        if (i != 2) {
            return false;
        }
        // A repeated field 2 overwrites the earlier status.
        this.status = DispatcherStatus.fromCode(messageReader.readInt());
        return true;
    }

    @Override
    public String toString() {
        // Text goes through a MessageFormatter passed to Logger.format, not through appendFields
        // with the default mode.
        return Logger.format(new MessageFormatter(this, 3));
    }
}
