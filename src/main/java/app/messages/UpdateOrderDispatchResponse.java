/*
 * Response with type id 505 that extends GeneralOperationResponse with an optional search id and
 * an optional DispatchErrorCode. It follows the base type's layered scheme. writeTo writes the id
 * and calls writeFields when the target is null or this class. writeFields writes the base fields
 * before fields 10 and 11. readField handles 10 and 11 and passes every other number to the base
 * class.
 */
package app.messages;

import app.format2.Formatter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.GeneralOperationResponse;
import app.core3.TextFieldPrinter;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class UpdateOrderDispatchResponse extends GeneralOperationResponse {
    public EntityId searchId;
    public DispatchErrorCode error;

    @Override
    public int getId() {
        return 505;
    }

    @Override
    public void writeTo(MessageWriter writer, boolean inner, Class s) throws IOException {
        // Any other target goes to the base writeTo, so searchId and error are left out on that
        // path.
        if (s == null || s.equals(UpdateOrderDispatchResponse.class)) {
            writer.writeInt(1, 505);
            writeFields(writer, inner, s);
        } else {
            super.writeTo(writer, inner, s);
        }
    }

    @Override
    public void writeFields(MessageWriter writer, boolean inner, Class s) throws IOException {
        // The target is reset to null when it names this class, so both the base fields and fields
        // 10 and 11 are written.
        if (s != null && s.equals(UpdateOrderDispatchResponse.class)) s = null;
        super.writeFields(writer, inner, s);
        if (s == null) {
            if (this.searchId != null) {
                writer.writeMessage(10, inner, !inner ? null : EntityId.class, this.searchId);
            }
            if (this.error != null) {
                // The enum is written by its code value, and a null error writes nothing.
                writer.writeEnum(11, this.error.code);
            }
        }
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel panel, int fieldNumber) throws MessageException {
        switch (fieldNumber) {
            case 10:
                this.searchId = (EntityId) reader.readMessage(panel);
                break;
            case 11:
                // Codes are mapped by hand: 0 to UNKNOWN_ERROR, 1 to DRIVER_NOT_AVAILABLE, 2 to
                // DRIVER_HAS_CANCELLED_ORDER and 3 to NO_VALID_PREPARED_ORDER_DATA. Any other
                // code, such as 7, sets error to null, and field 11 is then left out when the
                // message is written again.
                int code = reader.readInt();
                this.error = code != 0 ? (code != 1 ? (code != 2 ? (code != 3 ? null : DispatchErrorCode.NO_VALID_PREPARED_ORDER_DATA) : DispatchErrorCode.DRIVER_HAS_CANCELLED_ORDER) : DispatchErrorCode.DRIVER_NOT_AVAILABLE) : DispatchErrorCode.UNKNOWN_ERROR;
                break;
            default:
                return super.readField(reader, panel, fieldNumber);
        }
        return true;
    }

    @Override
    public String toString() {
        MessageFormatter formatter = new MessageFormatter(this, 9);
        // loads MessageSupport's static state
        int flags = MessageSupport.flags;
        return Logger.render(formatter);
    }

    @Override
    public void appendFields(MessageBuilder builder, StateProvider policy) {
        builder.writeText("UpdateOrderDispatchResponse{");
        if (policy.isReady()) {
            builder.writeText("..}");
        } else {
            // The base fields are printed inside this type's braces, before searchId and error.
            super.appendFields(builder, policy);
            TextFieldPrinter fieldPrinter = Formatter.appendSeparated(builder, ", ", builder, policy);
            fieldPrinter.printField(10, "searchId", this.searchId);
            fieldPrinter.printValue(this.error, 11, "error");
            builder.writeText("}");
        }
    }
}
