/*
 * A request with required order details under field 2 and an optional boolean flag,
 * recalculateEstimations, under field 3, with type number 988. The text form lists both fields in
 * number order. readField fills one field per number, and writeTo writes the details before the
 * flag. Only orderDetails is checked by isInitialized and writeTo.
 */
package app.messages;

import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

public final class EstimateTripRequest implements Message2 {
    public OrderDetails orderDetails; // 2
    public boolean recalculateEstimations; // 3

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider provider) {
        builder.writeText("EstimateTripRequest{");
        String s;
        // When the provider reports ready, the output collapses to "EstimateTripRequest{..}".
        if (provider.isReady()) {
            s = "..}";
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(builder, provider);
            printer.appendMessage(2, "orderDetails*", this.orderDetails);
            // The flag is handed to the printer whether it is true or false.
            printer.appendValue(this.recalculateEstimations, 3, "recalculateEstimations");
            s = "}";
        }
        builder.writeText(s);
    }

    @Override
    public final int getId() {
        return 988;
    }

    @Override
    public final boolean isInitialized() {
        // Only orderDetails is required. The flag is a primitive boolean and is never null, so its
        // default false is always a usable value.
        return this.orderDetails != null;
    }

    @Override
    public final void readFrom(MessageReader reader, ExpandablePanel context) throws MessageException {
        MessageSupport.read(this, reader, context);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.append(this, builder);
        return builder;
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel context, int i) throws MessageException {
        // Field 2 overwrites orderDetails with the nested message, and field 3 reads a boolean.
        // Any other number returns false.
        if (i == 2) {
            this.orderDetails = (OrderDetails) reader.readMessage(context);
            return true;
        } else if (i != 3) {
            return false;
        } else {
            this.recalculateEstimations = reader.readBoolean();
            return true;
        }
    }

    @Override
    public final String toString() {
        MessageSerializer serializer = new MessageSerializer(this, 5);
        int init = MessageSupport.INIT;
        return Logger.describe(serializer);
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean withTypes, Class cls) throws IOException {
        boolean skipFields;
        Class type;
        String messageName = "EstimateTripRequest";
        // Only null or this exact class is accepted; any other class ends in the RuntimeException
        // at the bottom.
        if (cls == null || cls.equals(EstimateTripRequest.class)) {
            writer.writeInt(1, 988);
            if (cls == null || cls.equals(EstimateTripRequest.class)) {
                skipFields = false;
            } else {
                skipFields = true;
            }
            if (!skipFields) {
                OrderDetails orderDetails = this.orderDetails;
                if (orderDetails != null) {
                    if (withTypes) {
                        type = OrderDetails.class;
                    } else {
                        type = null;
                    }
                    writer.writeMessage(2, withTypes, type, orderDetails);
                    boolean recalculateEstimations = this.recalculateEstimations;
                    // A false flag is not written at all. Because an absent field 3 leaves the
                    // flag at its default false on read, both values survive a round trip: true
                    // writes field 3 and reads back true, while false writes nothing and reads
                    // back false.
                    if (recalculateEstimations) {
                        writer.writeBoolean(3, recalculateEstimations);
                        return;
                    }
                    return;
                }
                // With orderDetails null, only the type number has been written when this
                // exception is thrown.
                throw new MissingFieldException(messageName, "orderDetails");
            }
            return;
        }
        throw new RuntimeException(StringUtils.concat(String.valueOf(EstimateTripRequest.class), " does not extends ", String.valueOf(cls)));
    }
}
