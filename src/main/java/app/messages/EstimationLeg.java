/*
 * Holds one leg's estimate in three public fields and moves it between a tagged wire form and
 * text. writeTo emits the message id on tag 1 and fixedCost on tag 2 every time. It writes cost
 * and fixedPriceFare on tags 3 and 4 only when they are set. readField fills the same tags back
 * one at a time. mergeFrom and appendTo hand the whole job to MessageSupport, and toString goes
 * through describeTo with the default mode.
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
import app.payment3.Money;

/**
 * Message 320: the price estimate of one leg of a trip. A leg with a fixed price fare carries
 * that fare and fixedCost; the cost is the leg's price.
 */
public final class EstimationLeg implements Message2 {
    public boolean fixedCost;
    public Money cost;
    public FixedPriceFareDescription fixedPriceFare;

    public boolean isFixedCost() {
        return fixedCost;
    }

    public void setFixedCost(boolean fixedCost) {
        this.fixedCost = fixedCost;
    }

    /**
     * No field is required, so a leg with nothing set still counts as complete, and writeTo never
     * throws for a missing field.
     */
    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public int getId() {
        return 320;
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
        // Only a null class or this exact class is accepted; any other requested type fails before
        // anything is written.
        if (clazz != null && !clazz.equals(EstimationLeg.class)) {
            throw new RuntimeException(EstimationLeg.class + " does not extends " + clazz);
        }
        // Field 1 carries the message id.
        writer.writeInt(1, 320);
        // A primitive is always written, so false goes out on tag 2 just as true does.
        writer.writeBoolean(2, fixedCost);
        if (cost != null) {
            // With nested set, the Money class is passed along with the value; otherwise null is
            // passed in its place.
            writer.writeMessage(3, nested, nested ? Money.class : null, cost);
        }
        if (fixedPriceFare != null) {
            writer.writeMessage(4, nested, nested ? FixedPriceFareDescription.class : null, fixedPriceFare);
        }
    }

    @Override
    public void describeTo(MessageBuilder builder, StateProvider state) {
        builder.writeText("EstimationLeg{");
        // When the provider reports ready, only the name and a closing "..}" are written and no
        // field is printed.
        if (state.isReady()) {
            builder.writeText("..}");
            return;
        }
        TextFieldPrinter printer = new TextFieldPrinter(builder, state);
        printer.printValueField(fixedCost, 2, "fixedCost*");
        printer.printMessageField(3, "cost", cost);
        printer.printMessageField(4, "fixedPriceFare", fixedPriceFare);
        builder.writeText("}");
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException {
        switch (fieldId) {
            case 2:
                // A later tag 2 overwrites any value read before.
                fixedCost = reader.readBool();
                return true;
            case 3:
                cost = (Money) reader.readMessage(registry);
                return true;
            case 4:
                fixedPriceFare = (FixedPriceFareDescription) reader.readMessage(registry);
                return true;
            default:
                // Any other tag is left unread and reported with false.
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
