/*
 * Describes a fee for an order as a fixed Money amount plus a trip percentage, optionally tagged
 * with the app the order came from. writeFields writes the type id under 1, then the source's
 * code, the nested Money message and the percentage. It throws when either of the last two is
 * null. readField decodes the source through its own switch and reads the Money as a nested
 * message.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.Money;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import java.io.IOException;

public final class OrderFeeMessage implements Message2 {

    /**
     * Optional; written through its code member and read back through the switch in readField,
     * which yields null for codes outside 1 to 6.
     */
    public AppType orderSource; // 2
    public Money fixedCost; // 3
    public Double tripPercent; // 4

    @Override
    public final boolean hasRequiredFields() {
        // fixedCost and tripPercent are required, while orderSource may be null.
        return fixedCost != null && tripPercent != null;
    }

    @Override
    public final int getId() {
        return 719;
    }

    @Override
    public final void mergeFrom(MessageReader reader, ExpandablePanel cph) throws MessageException {
        MessageSupport.merge(this, reader, cph);
    }

    @Override
    public final MessageBuilder encodeTo(MessageBuilder buffer) {
        MessageSupport.encode(this, buffer);
        return buffer;
    }

    @Override
    public final void writeFields(MessageWriter writer, boolean optimize, Class limitClass) throws IOException {
        if (limitClass != null && !limitClass.equals(OrderFeeMessage.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(OrderFeeMessage.class), " does not extends ", String.valueOf(limitClass)));
        }
        writer.writeInt(1, getId());
        if (limitClass != null && limitClass.equals(OrderFeeMessage.class)) limitClass = null;
        if (limitClass == null) {
            AppType source = orderSource;
            if (source != null) {
                writer.writeEnum(2, source.code);
            }
            Money cost = fixedCost;
            if (cost != null) {
                // The nested write gets Money.class as its limit class only when optimize is true,
                // and null otherwise; the same optimize flag is passed down.
                writer.writeMessage(3, optimize, optimize ? Money.class : null, cost);
            } else {
                // Field 2 is optional and is written first, so a null fixedCost can throw after
                // the id and the source code are already in the writer.
                throw new MissingFieldException("OrderFee", "fixedCost");
            }
            Double percent = tripPercent;
            if (percent != null) {
                // Stored as a double exactly as given; nothing here checks its range.
                writer.writeDouble(4, percent);
            } else {
                throw new MissingFieldException("OrderFee", "tripPercent");
            }
        }
    }

    @Override
    public final void describeFields(MessageBuilder buffer, StateProvider mode) {
        buffer.writeText("OrderFee{");
        // When the mode reports ready, the output is "OrderFee{..}".
        if (mode.isReady()) {
            buffer.writeText("..}");
            return;
        }
        TextFieldPrinter writer = new TextFieldPrinter(buffer, mode);
        writer.printValue(orderSource, 2, "orderSource");
        writer.printMessage(3, "fixedCost*", fixedCost);
        writer.printValue(tripPercent, 4, "tripPercent*");
        buffer.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel cph, int fieldNumber) throws MessageException {
        AppType appType;
        switch(fieldNumber) {
            case 2: {
                int n = reader.readInt();
                // The integer chooses the source: for example, 5 gives DRIVER_APP and 2 gives
                // DISPATCH_PANEL, while 0 or 7 gives null.
                switch(n) {
                    case 1: {
                        appType = AppType.PASSENGER_APP;
                        break;
                    }
                    case 5: {
                        appType = AppType.DRIVER_APP;
                        break;
                    }
                    case 2: {
                        appType = AppType.DISPATCH_PANEL;
                        break;
                    }
                    case 6: {
                        appType = AppType.DISPATCH_API;
                        break;
                    }
                    case 3: {
                        appType = AppType.OUT_API;
                        break;
                    }
                    case 4: {
                        appType = AppType.BUTTON_APP;
                        break;
                    }
                    default: {
                        appType = null;
                    }
                }
                this.orderSource = appType;
                return true;
            }
            case 3: {
                // The nested message is read with the same cph and cast to Money; if the reader
                // returns some other message type, the cast throws ClassCastException.
                this.fixedCost = (Money)reader.readMessage(cph);
                return true;
            }
            case 4: {
                this.tripPercent = reader.readDouble();
                return true;
            }
        }
        // Any other field number returns false and leaves the members unchanged.
        return false;
    }

    @Override
    public final String toString() {
        // The text comes from Logger.format over a writer that wraps this message.
        PayloadWriter formatter = new PayloadWriter(this, 0);
        // reading the static field loads MessageSupport first
        int flags = MessageSupport.flags;
        return Logger.format(formatter);
    }
}
