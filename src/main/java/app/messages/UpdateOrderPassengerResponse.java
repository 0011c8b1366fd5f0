/*
 * A response with a single required boxed Boolean, success, under field 2, with type number 306.
 * The field stays null until it is set, which lets isInitialized and writeTo tell an unset value
 * apart from false.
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
import app.util.StringUtils;
import java.io.IOException;

public final class UpdateOrderPassengerResponse implements Message2 {
    public Boolean success;

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider provider) {
        builder.writeText("UpdateOrderPassengerResponse{");
        String s;
        // When the provider reports ready, the field is not printed and the output is
        // "UpdateOrderPassengerResponse{..}".
        if (provider.isReady()) {
            s = "..}";
        } else {
            Boolean success = this.success;
            StateQuery query = provider.getState(2);
            // There is no visibility check here: unless the query is active, "success*=" is
            // written even when success is null, and the value goes straight to writeValue.
            if (!query.isActive()) {
                builder.buffer.append("success*");
                builder.writeText("=");
                if (!query.isLoading()) {
                    builder.writeValue(success);
                } else {
                    // While the query is loading, "{..}" stands in for the value. s is then reset
                    // to "}", so the output ends "success*={..}}".
                    s = "{..}";
                    builder.writeText(s);
                }
            }
            s = "}";
        }
        builder.writeText(s);
    }

    @Override
    public final int getId() {
        return 306;
    }

    @Override
    public final boolean isInitialized() {
        // false counts as set; only null makes the message incomplete.
        return this.success != null;
    }

    @Override
    public final void readFrom(MessageReader reader, ExpandablePanel context) throws MessageException {
        MessageSupport.read(this, reader, context);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.append(this, builder);
        return builder;
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel context, int i) throws MessageException {
        switch (i) {
            case 2:
                // The boolean read from the wire is boxed, so success is never null after field 2
                // has been read. Any other number returns false.
                this.success = reader.readBoolean();
                return true;
            default:
                return false;
        }
    }

    @Override
    public final String toString() {
        MessageFormatter formatter = new MessageFormatter(this, 12);
        int init = MessageSupport.INIT;
        return Logger.describe(formatter);
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean withTypes, Class cls) throws IOException {
        boolean skipFields;
        String messageName = "UpdateOrderPassengerResponse";
        // Only null or this exact class is accepted; any other class reaches the RuntimeException
        // at the bottom.
        if (cls == null || cls.equals(UpdateOrderPassengerResponse.class)) {
            writer.writeInt(1, 306);
            if (cls == null || cls.equals(UpdateOrderPassengerResponse.class)) {
                skipFields = false;
            } else {
                skipFields = true;
            }
            if (!skipFields) {
                Boolean success = this.success;
                // false is still written because the field is required. Only null throws, after
                // the type number has already been written.
                if (success != null) {
                    writer.writeBoolean(2, success.booleanValue());
                    return;
                }
                throw new MissingFieldException(messageName, "success");
            }
            return;
        }
        throw new RuntimeException(StringUtils.concat(String.valueOf(UpdateOrderPassengerResponse.class), " does not extends ", String.valueOf(cls)));
    }
}
