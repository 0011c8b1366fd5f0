/*
 * Wire message with type id 1108 that carries one required EntityId, paymentAccountId, under tag
 * 2. Writing emits the id, then the nested EntityId, and throws MissingFieldException when it is
 * null. Reading accepts only tag 2. The text form decides from the state for tag 2 whether and how
 * to show the id.
 */
package app.payment2;

import java.io.IOException;

import app.request.ExpandablePanel;
import app.helper.MessageWriter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.payment3.EntityId;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.util.StringUtils;

public final class CancelAddPaymentAccountRequest implements Message2 {
    public EntityId paymentAccountId;

    @Override
    public final boolean isInitialized() {
        return this.paymentAccountId != null;
    }

    @Override
    public final int getId() {
        return 1108;
    }

    @Override
    public final void mergeFrom(MessageReader messageReader, ExpandablePanel readContext) throws MessageException {
        MessageSupport.mergeFrom(this, messageReader, readContext);
    }

    @Override
    public final MessageBuilder encode(MessageBuilder messageBuilder) {
        MessageSupport.describe(this, messageBuilder);
        return messageBuilder;
    }

    @Override
    public final void writeTo(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        // Only a null class or this class is accepted; any other target throws, since there is no
        // superclass to delegate to.
        if (cls == null || cls.equals(CancelAddPaymentAccountRequest.class)) {
            messageWriter.writeInt(1, 1108);
            if (cls != null && cls.equals(CancelAddPaymentAccountRequest.class)) {
                cls = null;
            }
            if (cls == null) {
                EntityId entityId = this.paymentAccountId;
                if (entityId != null) {
                    messageWriter.writeMessage(2, z, z ? EntityId.class : null, entityId);
                } else {
                    throw new MissingFieldException("ApiCancelAddPaymentAccountRequest", "paymentAccountId");
                }
            }
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(CancelAddPaymentAccountRequest.class), " does not extends ", String.valueOf(cls)));
        }
    }

    @Override
    public final void appendTo(MessageBuilder messageBuilder, StateProvider stateProvider) {
        messageBuilder.writeText("ApiCancelAddPaymentAccountRequest{");
        if (stateProvider.isReady()) {
            messageBuilder.writeText("..}");
            return;
        }
        EntityId entityId = this.paymentAccountId;
        boolean z = true;
        StateQuery state = stateProvider.getState(2);
        // The field is hidden when its state is active, and a null id is also hidden unless the
        // state is visible. For example, a null id with a visible, inactive state prints
        // paymentAccountId*=null.
        if (state.isActive() || (entityId == null && !state.isVisible())) {
            z = false;
        }
        if (z) {
            messageBuilder.text.append("paymentAccountId*");
            messageBuilder.writeText("=");
            if (entityId == null) {
                messageBuilder.writeText("null");
            } else if (state.isLoading()) {
                messageBuilder.writeText("{..}");
            } else {
                entityId.appendTo(messageBuilder, state.getChild(5));
            }
        }
        // The closing brace is written whether or not the field was shown, so a hidden field
        // yields an empty body.
        messageBuilder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader messageReader, ExpandablePanel readContext, int i) {
        // Every tag other than 2 is reported as unhandled by returning false.
        if (i != 2) {
            return false;
        }
        this.paymentAccountId = (EntityId) messageReader.readMessage(readContext);
        return true;
    }

    @Override
    public final String toString() {
        int flags = MessageSupport.flags;
        MessageBuilder messageBuilder = new MessageBuilder();
        // Builds the text with the default mode instead of going through Logger as the other
        // messages do.
        appendTo(messageBuilder, StateProvider.DEFAULT_MODE);
        return messageBuilder.toString();
    }
}
