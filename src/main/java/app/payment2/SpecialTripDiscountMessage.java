/*
 * Message 1236 holds one required Money discount in field 2. readField stores it, and
 * isInitialized is true once it is set. writeTo puts the id in field 1 and then the discount in
 * field 2, throwing MissingFieldException if it is absent. appendTo prints it as
 * "ApiSpecialTripDiscount{...}". mergeFrom and encode pass the message to MessageSupport.
 */
package app.payment2;

import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import render.TextRenderer;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import app.helper.MessageWriter;

/**
 * A discount on a special trip, sent with an operator trip estimate.
 */
public final class SpecialTripDiscountMessage implements Message2 {

    /**
     * Required field 2. It is null until read or set, and writeTo fails while it is null.
     */
    public Money discount;

    public SpecialTripDiscountMessage() {
    }

    @Override
    public boolean isInitialized() {
        // False until a discount is present.
        return discount != null;
    }

    @Override
    public int getId() {
        return 1236;
    }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel eRegistry) throws MessageException {
        MessageSupport.mergeFrom(this, input, eRegistry);
    }

    @Override
    public MessageBuilder encode(MessageBuilder builder) {
        MessageSupport.encodeTo(this, builder);
        return builder;
    }

    @Override
    public void writeTo(MessageWriter writer, boolean nested, Class class2) throws IOException {
        // SpecialTripDiscountMessage is final, so only null or SpecialTripDiscountMessage itself is accepted as the type filter.
        if (class2 != null && !class2.equals(SpecialTripDiscountMessage.class)) {
            // Thrown before the header, so a wrong class leaves the writer untouched.
            throw new RuntimeException(StringUtils.concat(String.valueOf(SpecialTripDiscountMessage.class), " does not extends ", String.valueOf(class2)));
        }
        // The header goes first, so a missing discount fails after 1236 is already written.
        writer.writeHeader(1, 1236);
        if (discount == null) {
            throw new MissingFieldException("ApiSpecialTripDiscount", "discount");
        }
        // A nested write passes Money.class as the class argument, and a top-level write passes
        // null.
        writer.writeMessage(2, nested, nested ? Money.class : null, discount);
    }

    @Override
    public void appendTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("ApiSpecialTripDiscount{");
        // A ready state prints "ApiSpecialTripDiscount{..}" without the discount.
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter fBuilder = new TextFieldPrinter(builder, provider);
            // The star in "discount*" marks the required field. It is printed with this call's
            // state.
            fBuilder.printMessage(2, "discount*", discount);
            builder.writeText("}");
        }
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException {
        switch (fieldId) {
            case 2:
                // A second field 2 replaces the earlier discount. Other ids return false and
                // change nothing.
                discount = (Money) reader.readMessage(registry);
                return true;
            default:
                return false;
        }
    }

    public String toString() {
        int version = MessageSupport.protocolVersion;
        // Renders through ModelPrinter with this message and 12.
        return TextRenderer.render(new ModelPrinter(this, 12));
    }
}
