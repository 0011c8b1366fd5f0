/*
 * Driver message 235 with a required id and optional full name, car and phone. writeTo puts the
 * message id in field 1 and then fields 2 to 5. readField reads the same numbers back, so both
 * methods must change together. describeTo prints the fields for logs, and toString runs it with
 * the default state.
 */
package app.messages;

import app.helper.MessageWriter;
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
import app.payment3.EntityId;

/**
 * Message 235: the driver of an order, with the car the driver drives and the phone the trip's Call dials.
 */
public final class Driver implements Message2 {
    public EntityId id;
    public String fullName;
    public CarMessage car;
    public String phone;

    @Override
    public boolean isInitialized() {
        // Only id is required, which matches writeTo throwing MissingFieldException when id is
        // null.
        return id != null;
    }

    @Override
    public int getId() {
        return 235;
    }

    @Override
    public void mergeFrom(MessageReader reader, ExpandablePanel registry) throws MessageException {
        MessageSupport.mergeFromReader(this, reader, registry);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.serializeTo(this, builder);
        return builder;
    }

    @Override
    public void writeTo(MessageWriter writer, boolean nested, Class<?> clazz) throws IOException {
        // Driver extends no other message, so only a null class or Driver.class is accepted.
        if (clazz != null && !clazz.equals(Driver.class)) {
            throw new RuntimeException(Driver.class + " does not extends " + clazz);
        }
        // Field 1 carries the message id.
        writer.writeInt(1, 235);
        if (id == null) {
            throw new MissingFieldException("Driver", "id");
        }
        // When nested, the field's type is passed along with it; otherwise the class argument is
        // null.
        writer.writeMessage(2, nested, nested ? EntityId.class : null, id);
        // A null optional field is not written, so a reader of this message leaves it null.
        if (fullName != null) {
            writer.writeString(3, fullName);
        }
        if (car != null) {
            writer.writeMessage(4, nested, nested ? CarMessage.class : null, car);
        }
        if (phone != null) {
            writer.writeString(5, phone);
        }
    }

    @Override
    public void describeTo(MessageBuilder builder, StateProvider state) {
        builder.writeText("Driver{");
        // A ready state prints only "Driver{..}" with no fields.
        if (state.isReady()) {
            builder.writeText("..}");
            return;
        }
        TextFieldPrinter printer = new TextFieldPrinter(builder, state);
        // The star marks id in the label, the one field isInitialized requires.
        printer.printMessageField(2, "id*", id);
        printer.printStringField(3, "fullName", fullName);
        printer.printMessageField(4, "car", car);
        printer.printStringField(5, "phone", phone);
        builder.writeText("}");
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException {
        // Tags 2 to 5 match writeTo's field numbers. Any other tag, field 1 included, returns
        // false, so the caller handles it.
        switch (fieldId) {
            case 2:
                id = (EntityId) reader.readMessage(registry);
                return true;
            case 3:
                fullName = reader.readString();
                return true;
            case 4:
                car = (CarMessage) reader.readMessage(registry);
                return true;
            case 5:
                phone = reader.readString();
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        MessageBuilder builder = new MessageBuilder();
        describeTo(builder, StateProvider.DEFAULT_MODE);
        return builder.toString();
    }
}
