/*
 * Carries message 332, a query keyed by one required companyId, an EntityId under field 2. writeTo
 * and isValid both refuse a missing companyId, and readField stores the last tag-2 value. toString
 * renders through appendFields with the default state mode.
 */
package app.messages;

import app.util.StringUtils;
import app.helper.MessageWriter;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class CustomerInfoSignedQueryRequest implements Message2 {
    public EntityId companyId;

    @Override
    public final boolean isValid() {
        // companyId is the only required field; writeTo throws MissingFieldException in exactly
        // the case where this returns false.
        return this.companyId != null;
    }

    @Override
    public final int getId() {
        return 332;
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
        if (cls == null || cls.equals(CustomerInfoSignedQueryRequest.class)) {
            output.writeInt(1, 332);
            // entityClass stays null unless writeMessageId0 is set, in which case it becomes
            // EntityId.class for the nested write.
            Class entityClass = null;
            if (cls != null && cls.equals(CustomerInfoSignedQueryRequest.class)) {
                cls = null;
            }
            if (cls == null) {
                EntityId entityId2 = this.companyId;
                // The message id has already been passed to output before this throw, so a missing
                // companyId leaves a partial message behind.
                if (entityId2 == null) {
                    throw new MissingFieldException("CustomerInfoSignedQueryRequest", "companyId");
                }
                if (writeMessageId0) {
                    entityClass = EntityId.class;
                }
                output.writeMessage(2, writeMessageId0, entityClass, entityId2);
            }
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(CustomerInfoSignedQueryRequest.class), " does not extends ", String.valueOf(cls)));
        }
    }

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider state) {
        builder.writeText("CustomerInfoSignedQueryRequest{");
        if (state.isReady()) {
            builder.writeText("..}");
            return;
        }
        EntityId entityId = this.companyId;
        StateQuery state2 = state.getState(2);
        // Field 2 is shown only when its state is not active and either a value exists or the
        // state marks it visible; a null id is hidden unless it is visible.
        if (!state2.isActive() && (entityId != null || state2.isVisible())) {
            // The asterisk marks companyId as the required field.
            builder.buffer.append("companyId*");
            builder.writeText("=");
            String str = "null";
            if (entityId == null) {
                builder.writeText(str);
            } else if (!state2.isLoading()) {
                entityId.appendFields(builder, state2.getState(5));
            } else {
                str = "{..}";
                builder.writeText(str);
            }
        }
        builder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel context, int tag) {
        if (tag == 2) {
            // A repeated tag 2 replaces the earlier id rather than merging into it.
            this.companyId = (EntityId) input.readMessage(context);
            return true;
        }
        return false;
    }

    public final String toString() {
        int i = MessageSupport.INIT;
        MessageBuilder builder = new MessageBuilder();
        appendFields(builder, StateProvider.DEFAULT_MODE);
        return builder.toString();
    }
}
