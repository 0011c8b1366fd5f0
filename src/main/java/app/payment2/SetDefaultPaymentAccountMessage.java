package app.payment2;

import java.io.IOException;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.payment3.EntityId;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.util.StringUtils;

/**
 * Asks to make one payment account the default, identified by paymentAccountId, which is required.
 */
public final class SetDefaultPaymentAccountMessage implements Message2 {
    /**
     * Payment account ID to make the default
     */
    public EntityId paymentAccountId;

    @Override
    public final int getId() {
        return 1109;
    }

    @Override
    public final void write(MessageWriter writer, boolean detach, Class cls) throws IOException {
        if (cls != null && !cls.equals(SetDefaultPaymentAccountMessage.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(SetDefaultPaymentAccountMessage.class), " does not extends ", String.valueOf(cls)));
        }
        writer.writeInt(1, 1109);
        if (cls != null && cls.equals(SetDefaultPaymentAccountMessage.class)) {
            cls = null;
        }
        if (cls == null) {
            EntityId entityId = this.paymentAccountId;
            if (entityId == null) {
                // The account id is required. Writing fails after the type id has already been
                // written.
                throw new MissingFieldException("ApiSetDefaultPaymentAccountMessage", "paymentAccountId");
            }
            writer.writeMessage(2, detach, detach ? EntityId.class : null, entityId);
        }
    }

    @Override
    public final void print(MessageBuilder messageBuilder, StateProvider stateProvider) {
        messageBuilder.writeText("ApiSetDefaultPaymentAccountMessage{");
        if (stateProvider.isReady()) {
            messageBuilder.writeText("..}");
            return;
        }
        EntityId entityId = this.paymentAccountId;
        StateQuery query = stateProvider.getState(2);
        // The field is shown when its state is not active, and either the value is present or the
        // state asks for visibility. A null id is hidden unless the state asks for it.
        if (!query.isActive() && (entityId != null || query.isVisible())) {
            StringBuilder sb = messageBuilder.buffer;
            sb.append("paymentAccountId*");
            messageBuilder.writeText("=");
            if (entityId == null) {
                messageBuilder.writeText("null");
            } else if (query.isLoading()) {
                messageBuilder.writeText("{..}");
            } else {
                // The nested id is printed with a child state taken from this field's state.
                entityId.print(messageBuilder, query.getState(5));
            }
        }
        messageBuilder.writeText("}");
    }

    @Override
    public final String toString() {
        MessageBuilder messageBuilder = new MessageBuilder();
        print(messageBuilder, StateProvider.DEFAULT_MODE);
        return messageBuilder.toString();
    }

    @Override
    public final boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int i) {
        if (i != 2) {
            return false;
        }
        this.paymentAccountId = (EntityId) messageReader.readMessage(expandablePanel);
        return true;
    }

    @Override
    public final boolean isComplete() {
        // Incomplete until the account id has been read.
        return this.paymentAccountId != null;
    }

    @Override
    public final void read(MessageReader messageReader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.read(this, messageReader, expandablePanel);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder messageBuilder) {
        MessageSupport.appendTo(this, messageBuilder);
        return messageBuilder;
    }
}
