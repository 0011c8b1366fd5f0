package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger3;
import app.payment3.GeneralOperationResponse;
import app.protocol.MessageSupport;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

/**
 * Response with type id 604 to an UpdateOrderStatusRequest (603); it carries only the success flag
 * of GeneralOperationResponse.
 */
public final class UpdateOrderStatusResponse extends GeneralOperationResponse {

    @Override
    public int getId() {
        return 604;
    }

    @Override
    public void writeTo(MessageWriter writer, boolean inner, Class<?> s) throws IOException {
        if (s == null || s.equals(UpdateOrderStatusResponse.class)) {
            writer.writeInt(1, 604);
            writeFields(writer, inner, s);
        } else {
            super.writeTo(writer, inner, s);
        }
    }

    @Override
    public String toString() {
        MessageFormatter formatter = new MessageFormatter(this, 14);
        // loads MessageSupport's static state
        int flags = MessageSupport.flags;
        return Logger3.render(formatter);
    }

    @Override
    public void appendFields(MessageBuilder builder, StateProvider policy) {
        builder.writeText("UpdateOrderStatusResponse{");
        if (policy.isReady()) {
            builder.writeText("..}");
        } else {
            super.appendFields(builder, policy);
            builder.writeText("}");
        }
    }
}
