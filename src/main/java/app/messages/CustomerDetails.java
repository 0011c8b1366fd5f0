/*
 * Holds a customer's rating, newbie flag and full name under type number 419, none of them
 * required. readField fills one member per field number. write emits the type number and then only
 * the members that differ from their defaults. print renders all three through a TextFieldPrinter.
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

public final class CustomerDetails implements Message2 {

    public float rating;
    public boolean newbie;
    public String fullName;

    public final int getId() {
        return 419;
    }

    public final void read(MessageReader reader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.readMessage(this, reader, expandablePanel);
    }

    public final boolean readField(MessageReader reader, ExpandablePanel expandablePanel, int field) throws IOException {
        // Field 2 is not handled and returns false, as does any number above 4.
        switch(field) {
        case 1:
            this.rating = reader.readFloat();
            return true;
        case 3:
            this.newbie = reader.readBoolean();
            return true;
        case 4:
            this.fullName = reader.readString();
            return true;
        default:
            return false;
        }
    }

    public final MessageBuilder appendTo(MessageBuilder messageBuilder) {
        MessageSupport.appendMessage(this, messageBuilder);
        return messageBuilder;
    }

    public final void write(MessageWriter writer, boolean asField, Class model) throws IOException {
        // Only null or this exact class passes, so the members below are considered on every call
        // that does not throw.
        if((model != null) && (!model.equals(CustomerDetails.class))) {
            throw new RuntimeException(String.valueOf(CustomerDetails.class) + " does not extends " + String.valueOf(model));
        }
        writer.writeInt(1, 419);
        // The own fields are written when no model or this exact type is requested.
        if((model != null) && (model.equals(CustomerDetails.class))) {
            model = null;
        }
        if(model == null) {
            // Rating, newbie and fullName are written only when non-zero, true and non-null
            // respectively. A customer with rating 0, newbie false and no name therefore produces
            // just the type number.
            if(this.rating != 0) {
                writer.writeFloat(1, this.rating);
            }
            if(this.newbie) {
                writer.writeBoolean(3, this.newbie);
            }
            if(this.fullName != null) {
                writer.writeString(4, this.fullName);
            }
        }
    }

    public final boolean hasRequiredFields() {
        // Nothing is required, so this is always true.
        return true;
    }

    public final String toString() {
        // Rendering goes through a MessageFormatter wrapper and Logger.safeToString.
        return Logger.safeToString(new MessageFormatter(this, 5));
    }

    public final void print(MessageBuilder out, StateProvider metadata) {
        out.append("CustomerDetails{");
        // A ready provider abbreviates the output to CustomerDetails{..}.
        if(metadata.isReady()) {
            out.append("..}");
            return;
        }
        TextFieldPrinter printer = new TextFieldPrinter(out, metadata);
        printer.printValue(this.rating, 1, "rating");
        printer.printValue(this.newbie, 3, "newbie");
        printer.printString(4, "fullName", this.fullName);
        out.append("}");
    }
}
