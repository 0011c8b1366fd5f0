/*
 * Message 1235 holds one required Money price in field 2. readField stores it, and isInitialized
 * is true once it is set. writeTo writes the id in field 1 and then the price in field 2, throwing
 * MissingFieldException if it is absent. appendTo prints "ApiSpecialTripPrice{...}". mergeFrom and
 * encode pass the message to MessageSupport.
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
 * A price set for a special trip, sent with an operator trip estimate.
 */
public final class SpecialTripPriceMessage implements Message2 {

    /**
     * Required field 2. It is null until read or set, and writeTo fails while it is null.
     */
    public Money price;

    public SpecialTripPriceMessage() {
    }

    @Override
    public boolean isInitialized() {
        // False until a price is present.
        return price != null;
    }

    @Override
    public int getId() {
        return 1235;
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
        // SpecialTripPriceMessage is final, so only null or SpecialTripPriceMessage itself is accepted as the type filter.
        if (class2 != null && !class2.equals(SpecialTripPriceMessage.class)) {
            // Thrown before the header, so a wrong class leaves the writer untouched.
            throw new RuntimeException(StringUtils.concat(String.valueOf(SpecialTripPriceMessage.class), " does not extends ", String.valueOf(class2)));
        }
        // The header goes first, so a missing price fails after 1235 is already written.
        writer.writeHeader(1, 1235);
        if (price == null) {
            throw new MissingFieldException("ApiSpecialTripPrice", "price");
        }
        // A nested write passes Money.class as the class argument, and a top-level write passes
        // null.
        writer.writeMessage(2, nested, nested ? Money.class : null, price);
    }

    @Override
    public void appendTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("ApiSpecialTripPrice{");
        // A ready state prints "ApiSpecialTripPrice{..}" without the price.
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter fBuilder = new TextFieldPrinter(builder, provider);
            // The star in "price*" marks the required field. It is printed with this call's state.
            fBuilder.printMessage(2, "price*", price);
            builder.writeText("}");
        }
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException {
        switch (fieldId) {
            case 2:
                // A second field 2 replaces the earlier price. Other ids return false and change
                // nothing.
                price = (Money) reader.readMessage(registry);
                return true;
            default:
                return false;
        }
    }

    public String toString() {
        int version = MessageSupport.protocolVersion;
        // Renders through ModelPrinter with this message and 13.
        return TextRenderer.render(new ModelPrinter(this, 13));
    }
}
