/*
 * Wire message 414, which asks to send credit with a required recipient id, a required amount and
 * optional notes. isInitialized checks the same two fields that writeTo insists on. writeTo throws
 * MissingFieldException for the first one found null, checking recipientId before amount.
 * readField assigns one field per number from 2 to 4 and returns false for any other number.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.Money;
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

public final class SendCreditRequest implements Message2 {
    public EntityId recipientId;
    public Money amount;
    /**
     * Optional; null writes nothing, while an empty string is non-null and is still written under
     * field 4.
     */
    public String notes;

    public SendCreditRequest() {
    }

    @
    Override // app.protocol.Message2
    public boolean isInitialized() {
        return this.recipientId != null && this.amount != null;
    }

    @
    Override // app.protocol.Message2
    public int getId() {
        return 414;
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
        if (collectionType != null && !collectionType.equals(SendCreditRequest.class)) {
            // Any non-null class other than this one fails here before the message id is written.
            throw new RuntimeException(String.valueOf(SendCreditRequest.class) + " does not extends " + String.valueOf(collectionType));
        }
        writer.writeUInt(1, 414);
        // After the guard, collectionType is null or this class, so collectionType2 is always null
        // and the body is always written.
        Class collectionType2 = (collectionType == null || !collectionType.equals(SendCreditRequest.class)) ? collectionType : null;
        if (collectionType2 == null) {
            EntityId recipientId = this.recipientId;
            // The id under field 1 is already in the writer when this throws, so a failure leaves
            // only that id written for this message.
            if (recipientId == null) {
                throw new MissingFieldException("SendCreditRequest", "recipientId");
            }
            writer.writeMessage(2, nested, nested ? EntityId.class : null, recipientId);
            Money money = this.amount;
            if (money == null) {
                // If both required fields are null, the exception names recipientId, since it is
                // checked first.
                throw new MissingFieldException("SendCreditRequest", "amount");
            }
            writer.writeMessage(3, nested, nested ? Money.class : null, money);
            String str = this.notes;
            if (str != null) {
                writer.writeString(4, str);
            }
        }
    }

    @
    Override // app.protocol.Message2
    public void describe(MessageBuilder builder, StateProvider params) {
        String str;
        builder.writeText("SendCreditRequest{");
        // When params reports ready, only the type name and "..}" are written.
        if (params.isReady()) {
            str = "..}";
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(builder, params);
            // The asterisks mark the two fields that isInitialized requires.
            printer.printMessage(2, "recipientId*", this.recipientId);
            printer.printMessage(3, "amount*", this.amount);
            printer.printString(4, "notes", this.notes);
            str = "}";
        }
        builder.writeText(str);
    }

    @
    Override // app.protocol.Message2
    public boolean readField(MessageReader reader, ExpandablePanel extensions, int field) throws IOException {
        switch (field) {
            case 2:
                this.recipientId = (EntityId) reader.readMessage(extensions);
                return true;
            case 3:
                this.amount = (Money) reader.readMessage(extensions);
                return true;
            case 4:
                this.notes = reader.readString();
                return true;
            // Field 1 and any number above 4 return false, and the field is left to the caller.
            default:
                return false;
        }
    }

    public String toString() {
        // The text comes from Logger.format over a MessageDispatcher3 wrapping this message.
        MessageDispatcher3 formatter = new MessageDispatcher3(this, 12);
        int i = MessageSupport.FLAGS;
        return Logger.format(formatter);
    }
}
