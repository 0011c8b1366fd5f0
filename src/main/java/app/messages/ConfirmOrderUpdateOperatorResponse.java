/*
 * A message with a required Boolean success flag, an optional EntityId orderId and an optional
 * DispatchErrorCode error. mergeField fills one field per call by number. writeTo emits type id
 * 1684 and then the set fields. appendTo renders them as text, starring the required flag.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

import java.io.IOException;

public final class ConfirmOrderUpdateOperatorResponse implements Message2 {
    /**
     * Required: while it is null, isInitialized is false and writeTo throws MissingFieldException.
     */
    public Boolean success;
    public EntityId orderId;
    public DispatchErrorCode error;

    public ConfirmOrderUpdateOperatorResponse() {
    }

    @Override
    public boolean isInitialized() {
        return this.success != null;
    }

    @Override
    public int getId() {
        return 1684;
    }

    @Override
    public void mergeFrom(MessageReader message, ExpandablePanel panel) throws MessageException {
        // Reading is delegated to MessageSupport.merge with this instance; mergeField handles the
        // individual field numbers.
        MessageSupport.merge(this, message, panel);
    }

    @Override
    public MessageBuilder printTo(MessageBuilder out) {
        MessageSupport.print(this, out);
        return out;
    }

    @Override
    public boolean mergeField(MessageReader message, ExpandablePanel panel, int type) throws MessageException {
        // Numbers map 1 to success, 2 to orderId and 3 to error; any other number returns false
        // and changes nothing.
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    return false;
                }
                // An unknown code clears error instead of keeping an earlier value: reading 3 sets
                // NO_VALID_PREPARED_ORDER_DATA, reading 9 sets null, and writeTo then omits field
                // 3.
                switch (message.readInt32()) {
                    case 0:
                        this.error = DispatchErrorCode.UNKNOWN_ERROR;
                        break;
                    case 1:
                        this.error = DispatchErrorCode.DRIVER_NOT_AVAILABLE;
                        break;
                    case 2:
                        this.error = DispatchErrorCode.DRIVER_HAS_CANCELLED_ORDER;
                        break;
                    case 3:
                        this.error = DispatchErrorCode.NO_VALID_PREPARED_ORDER_DATA;
                        break;
                    default:
                        this.error = null;
                        break;
                }
                return true;
            }
            this.orderId = (EntityId) message.readMessage(panel);
            return true;
        }
        this.success = message.readBool();
        return true;
    }

    @Override
    public String toString() {
        // Index 0 selects the ConfirmOrderUpdateOperatorResponse cast in
        // MessageDispatcher.formatTo; any other index casts to a different class and fails.
        return Logger.format(new MessageDispatcher(this, 0));
    }

    @Override
    public void writeTo(MessageWriter message, boolean writeStrings, Class<?> supports) throws IOException {
        // Only null or this exact class is accepted; anything else throws before anything is
        // written.
        if (supports != null && !supports.equals(ConfirmOrderUpdateOperatorResponse.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(ConfirmOrderUpdateOperatorResponse.class), " does not extends ", String.valueOf(supports)));
        }
        message.writeInt(1, 1684);
        // Past the check above, supports is always null here, so every block below runs.
        if (supports == null || supports.equals(ConfirmOrderUpdateOperatorResponse.class)) {
            supports = null;
        }
        if (supports == null) {
            Boolean value = this.success;
            if (value != null) {
                message.writeBool(1, value);
            } else {
                throw new MissingFieldException("ConfirmOrderUpdateOperatorResponse", "success");
            }
        }
        if (supports == null) {
            EntityId value2 = this.orderId;
            if (value2 != null) {
                // The EntityId class is passed only when writeStrings is true, otherwise null.
                message.writeMessage(2, writeStrings, writeStrings ? EntityId.class : null, value2);
            }
        }
        if (supports == null) {
            DispatchErrorCode value3 = this.error;
            if (value3 != null) {
                message.writeEnum(3, value3.code);
            }
        }
    }

    @Override
    public void appendTo(MessageBuilder out, StateProvider provider) {
        out.writeText("ConfirmOrderUpdateOperatorResponse{");
        // When isReady returns true, only a '..}' placeholder follows the name and no field is
        // printed.
        if (provider.isReady()) {
            out.writeText("..}");
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(out, provider);
            printer.appendPrimitive(this.success, 1, "success*");
            printer.appendObject(2, "orderId", this.orderId);
            printer.appendPrimitive(this.error, 3, "error");
            out.writeText("}");
        }
    }
}
