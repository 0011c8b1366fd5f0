/*
 * A response carrying a list of UpdateOrderPassengerMessage entries under repeated tag 2. It has
 * no required fields, so it always counts as initialized. writeTo emits the header for id 283 and
 * one tag-2 message per list element, in list order. readField appends one element for each tag-2
 * occurrence.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class PassengerRecentOrdersResponse implements Message2 {
    /**
     * Raw list of UpdateOrderPassengerMessage; it stays null until the first element is read.
     */
    public ArrayList orders;

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final int getId() {
        return 283;
    }

    @Override
    public final void readFrom(MessageReader r, ExpandablePanel m) throws MessageException {
        MessageSupport.readFrom(this, r, m);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder indent) {
        MessageSupport.appendTo(this, indent);
        return indent;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean inner, Class messageClass) throws IOException {
        if (messageClass == null || messageClass.equals(PassengerRecentOrdersResponse.class)) {
            messageClass = null;
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(PassengerRecentOrdersResponse.class), " does not extends ", String.valueOf(messageClass)));
        }
        writer.writeHeader(1, 283);
        if (messageClass == null) {
            // A null list and an empty list both write no tag-2 entries, so after either is read
            // into a new instance, orders stays null.
            if (this.orders != null) {
                Iterator iter = this.orders.iterator();
                while (iter.hasNext()) {
                    // Each element is cast on the way out, so a list holding any other type throws
                    // ClassCastException here.
                    UpdateOrderPassengerMessage item = (UpdateOrderPassengerMessage) iter.next();
                    writer.writeMessage(2, inner, inner ? UpdateOrderPassengerMessage.class : null, item);
                }
            }
        }
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider s) {
        builder.writeText("PassengerRecentOrdersResponse{");
        if (s.isReady()) {
            builder.writeText("..}");
        } else {
            new TextFieldPrinter(builder, s).printList(2, "orders", this.orders);
            builder.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader r, ExpandablePanel m, int tag) {
        switch (tag) {
            case 2: {
                // The list is created lazily on the first tag-2 entry. Later entries, duplicates
                // included, are appended in arrival order.
                if (this.orders == null) {
                    this.orders = new ArrayList();
                }
                UpdateOrderPassengerMessage element = (UpdateOrderPassengerMessage) r.readMessage(m);
                this.orders.add(element);
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }

    public String toString() {
        return Logger.format(new PayloadWriter(this, 12));
    }
}
