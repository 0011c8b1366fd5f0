/*
 * Carries request message 647, whose only content is a repeated list of EntityId values under
 * field 2. readField adds one list element for each tag-2 field, and writeTo emits the id under
 * field 1 followed by every element in list order. appendFields renders the same list as text. No
 * field is required, so isValid holds even when the list is null or empty.
 */
package app.messages;

import app.util.StringUtils;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;

public final class AddCardInfoRequest implements Message2 {
    public ArrayList<EntityId> paymentGatewayIds;

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final int getId() {
        return 647;
    }

    @Override
    public final void mergeFrom(MessageReader input, ExpandablePanel context) throws MessageException {
        MessageSupport.mergeFrom(this, input, context);
    }

    @Override
    public final MessageBuilder appendUnknownFields(MessageBuilder builder) {
        MessageSupport.appendTo(this, builder);
        return builder;
    }

    @Override
    public final void writeTo(MessageWriter output, boolean writeMessageId0, Class cls) throws IOException {
        // Only a null class or this exact class gets past this check; any other value falls to the
        // RuntimeException below.
        if (cls == null || cls.equals(AddCardInfoRequest.class)) {
            // Field 1 carries the message id, the same 647 that getId returns.
            output.writeInt(1, 647);
            // Clearing cls here means the field block below always runs once the outer check has
            // passed.
            if (cls != null && cls.equals(AddCardInfoRequest.class)) {
                cls = null;
            }
            if (cls == null) {
                ArrayList<EntityId> arrayList = this.paymentGatewayIds;
                if (arrayList != null) {
                    Iterator<EntityId> it = arrayList.iterator();
                    while (it.hasNext()) {
                        EntityId next = it.next();
                        // The element class EntityId is passed along only when writeMessageId0 is
                        // true, otherwise null.
                        output.writeMessage(2, writeMessageId0, writeMessageId0 ? EntityId.class : null, next);
                    }
                }
            }
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(AddCardInfoRequest.class), " does not extends ", String.valueOf(cls)));
        }
    }

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider state) {
        builder.writeText("AddCardInfoRequest{");
        // When the state reports ready, only the type name and "..}" are written and the list is
        // not rendered.
        if (state.isReady()) {
            builder.writeText("..}");
        } else {
            new TextFieldPrinter(builder, state).appendList(2, "paymentGatewayIds", this.paymentGatewayIds);
            builder.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel context, int tag) {
        if (tag == 2) {
            // The list is created on the first tag-2 field, so repeated fields and repeated merges
            // append in arrival order.
            if (this.paymentGatewayIds == null) {
                this.paymentGatewayIds = new ArrayList<>();
            }
            this.paymentGatewayIds.add((EntityId) input.readMessage(context));
            return true;
        }
        return false;
    }

    public final String toString() {
        int i = MessageSupport.INIT;
        return Logger.render(new MessageDispatcher2(this, 3));
    }
}
