/*
 * A message with one required field, a merchant id, under type id 965. mergeField reads it from
 * field 2, writeTo writes the type id in field 1 and the merchant id in field 2, and appendFields
 * prints it while consulting per-field state from the StateProvider. toString builds its text
 * directly through appendFields rather than through Logger.
 */
package app.messages;

import app.helper.MessageWriter;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

import java.io.IOException;

public final class WalletCreateRequest implements Message2 {

    public EntityId merchantId;

    @Override
    public boolean isInitialized() {
        return merchantId != null;
    }

    @Override
    public int getId() {
        return 965;
    }

    @Override
    public void mergeFrom(MessageReader reader, ExpandablePanel panel) throws MessageException {
        MessageSupport.mergeFrom(this, reader, panel);
    }

    @Override
    public MessageBuilder encodeTo(MessageBuilder builder) {
        MessageSupport.encode(this, builder);
        return builder;
    }

    @Override
    public void writeTo(MessageWriter writer, boolean withNames, Class p2) throws IOException {
        // Any requested class other than this one throws before the type id is written.
        if (p2 != null && !p2.equals(WalletCreateRequest.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(WalletCreateRequest.class), " does not extends ", String.valueOf(p2)));
        }
        writer.writeInt(1, 965);
        if (p2 != null && p2.equals(WalletCreateRequest.class)) p2 = null;
        if (p2 != null) {
            return;
        }
        // A null merchant id throws after the type id has already gone to the writer.
        if (merchantId == null) {
            throw new MissingFieldException("WalletCreateRequest", "merchantId");
        }
        writer.writeMessage(2, withNames, withNames ? EntityId.class : null, merchantId);
    }

    @Override
    public void appendFields(MessageBuilder sb, StateProvider state) {
        sb.writeText("WalletCreateRequest{");
        if (state.isReady()) {
            sb.writeText("..}");
            return;
        }
        // field 2
        {
            EntityId value = merchantId;
            // Per-field state for field 2 decides whether and how the merchant id is shown.
            StateQuery s = state.getState(2);
            // The field is omitted when its state is active, or when it is null and its state is
            // not visible; a visible null prints as "null".
            if (s.isActive() || (value == null && !s.isVisible())) {
                // skip
            } else {
                sb.buffer.append("merchantId*");
                sb.writeText("=");
                if (value == null) sb.writeText("null");
                else {
                    // A loading state prints the placeholder "{..}" instead of the nested fields.
                    if (s.isLoading()) {
                        sb.writeText("{..}");
                    } else {
                        value.appendFields(sb, s.getState(5));
                    }
                }
            }
        }
        sb.writeText("}");
    }

    @Override
    public boolean mergeField(MessageReader reader, ExpandablePanel panel, int n) {
        // Only field 2 is known; any other number returns false and leaves the message unchanged.
        switch (n) {
            case 2: {
                merchantId = (EntityId) reader.readMessage(panel);
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // the value read here is not used
        int mode = MessageSupport.mode;
        MessageBuilder builder = new MessageBuilder();
        appendFields(builder, StateProvider.DEFAULT_MODE);
        return builder.toString();
    }
}
