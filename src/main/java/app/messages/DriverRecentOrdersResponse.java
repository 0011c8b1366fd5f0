/*
 * Wraps a list of UpdateOrderDriverMessage orders as a message with type number 284 and no
 * required fields. Reading appends each field-2 message to a list created on first use. Writing
 * emits the type number and then one field-2 entry per list element, and printing shows the list
 * through a TextFieldPrinter.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;

public final class DriverRecentOrdersResponse implements Message2 {

    public ArrayList orders;

    public final int getId() {
        return 284;
    }

    public final void read(MessageReader reader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.readMessage(this, reader, expandablePanel);
    }

    public final boolean readField(MessageReader reader, ExpandablePanel expandablePanel, int field) {
        // Any field number other than 2 returns false and is not consumed.
        if(field != 2) {
            return false;
        }
        // An absent field leaves the list null, and repeated entries are appended in arrival
        // order.
        if(this.orders == null) {
            this.orders = new ArrayList();
        }
        this.orders.add((UpdateOrderDriverMessage)reader.readMessage(expandablePanel));
        return true;
    }

    public final MessageBuilder appendTo(MessageBuilder messageBuilder) {
        MessageSupport.appendMessage(this, messageBuilder);
        return messageBuilder;
    }

    public final void write(MessageWriter writer, boolean asField, Class model) throws IOException {
        // Only null or this exact class passes, so the orders are written on every call that does
        // not throw.
        if((model != null) && (!model.equals(DriverRecentOrdersResponse.class))) {
            throw new RuntimeException(String.valueOf(DriverRecentOrdersResponse.class) + " does not extends " + String.valueOf(model));
        }
        writer.writeInt(1, 284);
        // The own fields are written when no model or this exact type is requested.
        if((model != null) && (model.equals(DriverRecentOrdersResponse.class))) {
            model = null;
        }
        if(model == null) {
            // A null list writes nothing after the type number; each element keeps its list
            // position in the output.
            if(this.orders != null) {
                for(UpdateOrderDriverMessage order: (ArrayList<UpdateOrderDriverMessage>) this.orders) {
                    writer.writeMessage(2, asField, (!asField) ? (Class)null : UpdateOrderDriverMessage.class, order);
                }
            }
        }
    }

    public final String toString() {
        return Logger.safeToString(new MessageDispatcher(this, 0x19));
    }

    public final void print(MessageBuilder out, StateProvider metadata) {
        out.append("DriverRecentOrdersResponse{");
        // A ready provider abbreviates the output to DriverRecentOrdersResponse{..}.
        if(metadata.isReady()) {
            out.append("..}");
            return;
        }
        new TextFieldPrinter(out, metadata).printList(2, "orders", this.orders);
        out.append("}");
    }

    public final boolean hasRequiredFields() {
        return true;
    }
}
