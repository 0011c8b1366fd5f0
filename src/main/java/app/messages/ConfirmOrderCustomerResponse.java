/*
 * Holds the reply to an order confirmation as wire message 1508, with a required success flag, an
 * optional order id and an optional error code. writeTo emits the message id and then each set
 * field, readField fills one field per call by its number, and describe renders a readable text
 * form. isInitialized and writeTo agree that success is the only required field, so a fresh
 * instance is not initialized and cannot be written until success is set.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class ConfirmOrderCustomerResponse implements Message2 {
    /**
     * Boxed so that null can mean unset; writeTo throws MissingFieldException while it is null.
     */
    public Boolean success;
    public EntityId orderId;
    public OrderErrorCode error;

    public ConfirmOrderCustomerResponse() {
    }

    @
    Override // app.protocol.Message2
    public boolean isInitialized() {
        return this.success != null;
    }

    @
    Override // app.protocol.Message2
    public int getId() {
        return 1508;
    }

    @
    Override // app.protocol.Message2
    public void readFrom(MessageReader reader, ExpandablePanel extensions) throws MessageException {
        MessageSupport.readFrom(this, reader, extensions);
    }

    @
    Override // app.protocol.Message2
    public MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.appendTo(this, builder);
        return builder;
    }

    @
    Override // app.protocol.Message2
    public void writeTo(MessageWriter writer, boolean nested, Class collectionType) throws IOException {
        // Only null or this exact class passes; any other class, a supertype included, raises a
        // RuntimeException before anything is written.
        if (collectionType != null && !collectionType.equals(ConfirmOrderCustomerResponse.class)) {
            throw new RuntimeException(String.valueOf(ConfirmOrderCustomerResponse.class) + " does not extends " + String.valueOf(collectionType));
        }
        writer.writeUInt(1, 1508);
        // After the check above, collectionType is either null or this class, so collectionType2
        // is null in both cases and the field body is always written.
        Class collectionType2 = (collectionType == null || !collectionType.equals(ConfirmOrderCustomerResponse.class)) ? collectionType : null;
        if (collectionType2 == null) {
            Boolean success = this.success;
            if (success == null) {
                // The message id has already gone to the writer when this throws.
                throw new MissingFieldException("ConfirmOrderCustomerResponse", "success");
            }
            writer.writeBool(1, success);
            EntityId entityId = this.orderId;
            if (entityId != null) {
                writer.writeMessage(2, nested, nested ? EntityId.class : null, entityId);
            }
            OrderErrorCode orderErrorCode = this.error;
            if (orderErrorCode != null) {
                // The enum is sent as its integer code, and readField turns it back with
                // OrderErrorCode.fromCode.
                writer.writeInt(3, orderErrorCode.code);
            }
        }
    }

    @
    Override // app.protocol.Message2
    public void describe(MessageBuilder builder, StateProvider params) {
        String str;
        builder.writeText("ConfirmOrderCustomerResponse{");
        // When params reports ready, only the type name and "..}" are written, with no field
        // values.
        if (params.isReady()) {
            str = "..}";
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(builder, params);
            // A trailing asterisk marks the field that isInitialized requires.
            printer.printValue(this.success, 1, "success*");
            printer.printMessage(2, "orderId", this.orderId);
            printer.printValue(this.error, 3, "error");
            str = "}";
        }
        builder.writeText(str);
    }

    @
    Override // app.protocol.Message2
    public boolean readField(MessageReader reader, ExpandablePanel extensions, int field) throws MessageException {
        // Any number other than 1, 2 or 3 returns false, which tells the caller that the field is
        // not one this message knows.
        if (field != 1) {
            if (field == 2) {
                this.orderId = (EntityId) reader.readMessage(extensions);
                return true;
            } else if (field != 3) {
                return false;
            } else {
                this.error = OrderErrorCode.fromCode(reader.readInt());
                return true;
            }
        } else {
            this.success = reader.readBool();
            return true;
        }
    }

    public String toString() {
        // The text comes from Logger.format over a MessageDispatcher2 that wraps this message, not
        // from a direct call to describe.
        MessageDispatcher2 dispatcher = new MessageDispatcher2(this, 26);
        int i = MessageSupport.FLAGS;
        return Logger.format(dispatcher);
    }
}
