/*
 * Converts message 907, a trip fee, between its fields and its wire form. writeTo emits tag 1 with
 * the id and then tags 2 to 5 in order, and throws when type or amount is null. readField sets one
 * field for each of tags 2 to 5 and returns false for any other tag, tag 1 included. mergeFrom and
 * appendTo pass the whole message to MessageSupport, and describeTo renders it as text for
 * toString.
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
import app.payment3.FeeType;
import app.payment3.FeeValue;
import app.payment3.Money;

/**
 * Message 907: a fee charged on a trip, its type, the amount it comes to and the fee value it was
 * worked out from.
 */
public final class TripFee implements Message2 {
    public FeeType type;
    public Money amount;
    public FeeValue value;
    public String name;

    @Override
    public boolean isInitialized() {
        // Only type and amount are needed, the same two fields writeTo refuses to write when null;
        // value and name may stay null.
        return type != null && amount != null;
    }

    @Override
    public int getId() {
        return 907;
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
        if (clazz != null && !clazz.equals(TripFee.class)) {
            throw new RuntimeException(TripFee.class + " does not extends " + clazz);
        }
        // Field 1 carries the message id.
        writer.writeInt(1, 907);
        // The checks run between writes, so a null amount throws after tags 1 and 2 are already on
        // the writer.
        if (type == null) {
            throw new MissingFieldException("TripFee", "type");
        }
        writer.writeEnum(2, type.code);
        if (amount == null) {
            throw new MissingFieldException("TripFee", "amount");
        }
        // When nested is set, the writer is also given the field's class (Money here, FeeValue for
        // tag 4); otherwise it gets null.
        writer.writeMessage(3, nested, nested ? Money.class : null, amount);
        // Optional fields are simply left out: with value null and a name set, the tags written
        // are 1, 2, 3 and 5.
        if (value != null) {
            writer.writeMessage(4, nested, nested ? FeeValue.class : null, value);
        }
        if (name != null) {
            writer.writeString(5, name);
        }
    }

    @Override
    public void describeTo(MessageBuilder builder, StateProvider state) {
        builder.writeText("TripFee{");
        // When the state reports ready, only "TripFee{..}" is written, with no fields.
        if (state.isReady()) {
            builder.writeText("..}");
            return;
        }
        TextFieldPrinter printer = new TextFieldPrinter(builder, state);
        printer.printValueField(type, 2, "type*");
        printer.printMessageField(3, "amount*", amount);
        printer.printMessageField(4, "value", value);
        printer.printStringField(5, "name", name);
        builder.writeText("}");
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException {
        switch (fieldId) {
            case 2:
                type = FeeType.fromCode(reader.readInt());
                return true;
            case 3:
                amount = (Money) reader.readMessage(registry);
                return true;
            case 4:
                value = (FeeValue) reader.readMessage(registry);
                return true;
            case 5:
                name = reader.readString();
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
