/*
 * Represents a chat message within an order as message 799: a time-based id, order, sender and
 * recipient ids, and the text. All five fields are required, so isComplete and writeFields agree.
 * writeFields throws MissingFieldException at the first null field in field order 1 to 5. The four
 * ids are nested messages read through the registry and cast to their declared types, while the
 * text is a plain string.
 */
package app.messages;

import app.helper.MessageWriter;
import app.payment3.EntityId;
import app.payment3.TimePuid;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.logging.Logger;
import app.core3.TextFieldPrinter;

public final class OrderChatMessage implements Message2 {

    public TimePuid  orderChatMessageId;
    public EntityId  orderId;
    public EntityId  senderId;
    public EntityId  recipientId;
    public String    text;

    @Override
    public boolean isComplete() {
        // False as soon as any of the five fields is null; an empty text still counts as present.
        return orderChatMessageId != null && orderId != null && senderId != null && recipientId != null && text != null;
    }

    @Override
    public int getId() {
        return 799;
    }

    @Override
    public void mergeFrom(MessageReader reader, ExpandablePanel registry) throws MessageException {
        MessageSupport.mergeMessage(this, reader, registry);
    }

    @Override
    public MessageBuilder writeTo(MessageBuilder builder) {
        MessageSupport.appendMessage(this, builder);
        return builder;
    }

    @Override
    public void writeFields(MessageWriter writer, boolean saveSpace, Class cls) throws IOException {
        // Any non-null cls other than this class raises a RuntimeException; a matching one is
        // cleared so the fields get written.
        if ((cls != null) && !cls.equals(OrderChatMessage.class))
            throw new RuntimeException(StringUtils.concat(String.valueOf(OrderChatMessage.class), " does not extends ", String.valueOf(cls)));
        // The id 799 is written before the fields, so a later MissingFieldException leaves it and
        // any earlier fields already in the writer.
        writer.writeInt(1, 799);
        if ((cls != null) && cls.equals(OrderChatMessage.class))
            cls = null;
        if (cls != null)
            return;
        if (this.orderChatMessageId != null) {
            Message2 message2 = this.orderChatMessageId;
            // Nested ids carry their declared class only when saveSpace is set; senderId and
            // recipientId both use EntityId.
            writer.writeMessage(1, saveSpace, saveSpace ? TimePuid.class : null, message2);
        }
        else
            throw new MissingFieldException("OrderChatMessage", "orderChatMessageId");
        if (this.orderId != null) {
            Message2 message2 = this.orderId;
            writer.writeMessage(2, saveSpace, saveSpace ? EntityId.class : null, message2);
        }
        else
            throw new MissingFieldException("OrderChatMessage", "orderId");
        if (this.senderId != null) {
            Message2 message2 = this.senderId;
            writer.writeMessage(3, saveSpace, saveSpace ? EntityId.class : null, message2);
        }
        else
            throw new MissingFieldException("OrderChatMessage", "senderId");
        if (this.recipientId != null) {
            Message2 message2 = this.recipientId;
            Class cls2 = saveSpace ? EntityId.class : null;
            writer.writeMessage(4, saveSpace, cls2, message2);
        }
        else
            throw new MissingFieldException("OrderChatMessage", "recipientId");
        if (this.text != null)
            writer.writeString(5, this.text);
        else
            throw new MissingFieldException("OrderChatMessage", "text");
    }

    @Override
    public void appendDebugString(MessageBuilder builder, StateProvider state) {
        builder.writeText("OrderChatMessage{");
        // When the state is ready, only OrderChatMessage{..} is written.
        if (state.isReady()) {
            builder.writeText("..}");
            return;
        }
        var printer = new TextFieldPrinter(builder, state);
        // Every label has an asterisk because every field is required.
        printer.printMessage(1, "orderChatMessageId*", this.orderChatMessageId);
        printer.printMessage(2, "orderId*", this.orderId);
        printer.printMessage(3, "senderId*", this.senderId);
        printer.printMessage(4, "recipientId*", this.recipientId);
        printer.printString(5, "text*", this.text);
        builder.writeText("}");
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int field) throws IOException {
        switch(field) {
        case 1:
            // A nested message of another type fails this cast with ClassCastException; a repeated
            // field number replaces the previous value.
            this.orderChatMessageId = (TimePuid) reader.readMessage(registry);
            break;

        case 2:
            this.orderId = (EntityId) reader.readMessage(registry);
            break;

        case 3:
            this.senderId = (EntityId) reader.readMessage(registry);
            break;

        case 4:
            this.recipientId = (EntityId) reader.readMessage(registry);
            break;

        case 5:
            this.text = reader.readString();
            break;

        default:
            // Field numbers outside 1 to 5 return false and leave the message unchanged.
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return Logger.format(new MessageSerializer(this, 28));
    }
}
