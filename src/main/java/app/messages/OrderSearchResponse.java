/*
 * A response listing found orders as a repeated field 2 of FoundOrder messages, with type number
 * 531 and no required fields. Reading appends one element for each occurrence of field 2. Writing
 * emits one field-2 entry per element, in list order, so element order survives a round trip.
 */
package app.messages;

import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class OrderSearchResponse implements Message2 {
    public ArrayList<FoundOrder> orders; // 2

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider provider) {
        builder.writeText("OrderSearchResponse{");
        String s;
        // When the provider reports ready, the list is not printed and the output is
        // "OrderSearchResponse{..}".
        if (provider.isReady()) {
            s = "..}";
        } else {
            // The whole list is handed to the printer at once under field 2, rather than element
            // by element.
            new TextFieldPrinter(builder, provider).appendMessages(2, "orders", this.orders);
            s = "}";
        }
        builder.writeText(s);
    }

    @Override
    public final int getId() {
        return 531;
    }

    @Override
    public final boolean isInitialized() {
        // Always true: the list may be null or empty, and the elements are not checked here.
        return true;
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
    public final boolean readField(MessageReader reader, ExpandablePanel context, int i) {
        ArrayList list;
        if (i != 2) {
            return false;
        }
        // The list is created lazily on the first field-2 entry, so a message with no entries
        // keeps orders null. For example, an empty list writes no field-2 entries and reads back
        // as null, not as an empty list.
        if (this.orders == null) {
            this.orders = new ArrayList<>();
        }
        list = this.orders;
        // Each occurrence appends to the end, so three field-2 entries read in order give a
        // three-element list in the same order.
        list.add((FoundOrder) reader.readMessage(context));
        return true;
    }

    @Override
    public final String toString() {
        PayloadWriter payloadWriter = new PayloadWriter(this, 7);
        int init = MessageSupport.INIT;
        return Logger.describe(payloadWriter);
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean withTypes, Class cls) throws IOException {
        boolean skipFields;
        Class type;
        // Only null or this exact class is accepted; any other class reaches the RuntimeException
        // at the bottom.
        if (cls == null || cls.equals(OrderSearchResponse.class)) {
            writer.writeInt(1, 531);
            if (cls == null || cls.equals(OrderSearchResponse.class)) {
                skipFields = false;
            } else {
                skipFields = true;
            }
            if (!skipFields) {
                ArrayList orders = this.orders;
                // A null list writes nothing beyond the type number, exactly like an empty one.
                if (orders != null) {
                    Iterator orderIterator = orders.iterator();
                    while (orderIterator.hasNext()) {
                        FoundOrder foundOrder = (FoundOrder) orderIterator.next();
                        // The class object is passed per element only when withTypes is true.
                        if (withTypes) {
                            type = FoundOrder.class;
                        } else {
                            type = null;
                        }
                        writer.writeMessage(2, withTypes, type, foundOrder);
                    }
                    return;
                }
                return;
            }
            return;
        }
        throw new RuntimeException(StringUtils.concat(String.valueOf(OrderSearchResponse.class), " does not extends ", String.valueOf(cls)));
    }
}
