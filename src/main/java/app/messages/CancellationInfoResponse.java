/*
 * Holds a list of permitted cancel reasons, an optional fee and a warning flag, none of them
 * required, under type number 915. readField appends each field-2 enum code to a list and
 * overwrites the single-value fields. write emits the type number and then only the fields that
 * carry a value. print walks the fields through a TextFieldPrinter in field-number order.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.Money;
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
import java.util.Iterator;

public final class CancellationInfoResponse implements Message2 {

    public ArrayList allowedReasons;
    public Money cancellationFee;
    public boolean cancellationWarningHappened;

    public final int getId() {
        return 915;
    }

    public final boolean readField(MessageReader reader, ExpandablePanel expandablePanel, int field) throws MessageException {
        switch(field) {
        case 2:
            // The list is created on the first field-2 value, so a message with no reasons keeps
            // it null; repeated field-2 entries accumulate in arrival order.
            if(this.allowedReasons == null) {
                this.allowedReasons = new ArrayList();
            }
            this.allowedReasons.add(CancelReason.fromCode(reader.readInt()));
            return true;
        case 3:
            this.cancellationFee = (Money)reader.readMessage(expandablePanel);
            return true;
        case 4:
            this.cancellationWarningHappened = reader.readBoolean();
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
        // Only null or this exact class is accepted, so every call that gets past this check
        // writes the own fields.
        if((model != null) && (!model.equals(CancellationInfoResponse.class))) {
            throw new RuntimeException(String.valueOf(CancellationInfoResponse.class) + " does not extends " + String.valueOf(model));
        }
        writer.writeInt(1, 915);
        // The own fields are written when no model or this exact type is requested.
        if((model != null) && (model.equals(CancellationInfoResponse.class))) {
            model = null;
        }
        if(model == null) {
            if(this.allowedReasons != null) {
                Iterator iterator = this.allowedReasons.iterator();
                while(true) {
                    if(!iterator.hasNext()) {
                        break;
                    }
                    Object reason = iterator.next();
                    // Null entries in the list are skipped rather than written, so the number of
                    // field-2 entries written can be smaller than the list size.
                    if(reason == null) {
                         continue;
                    }
                    writer.writeEnum(2, ((CancelReason)reason).code);
                }
            }
            if(this.cancellationFee != null) {
                writer.writeMessage(3, asField, (!asField) ? (Class)null : Money.class, this.cancellationFee);
            }
            // A false flag is left out, so false produces no output at all for field 4.
            if(this.cancellationWarningHappened) {
                writer.writeBoolean(4, this.cancellationWarningHappened);
            }
        }
    }

    public final String toString() {
        // Rendering goes through a MessageDispatcher2 wrapper and Logger.safeToString instead of
        // calling print directly.
        return Logger.safeToString(new MessageDispatcher2(this, 0x12));
    }

    public final void print(MessageBuilder out, StateProvider metadata) {
        out.append("CancellationInfoResponse{");
        // A ready provider cuts the output short to CancellationInfoResponse{..}.
        if(metadata.isReady()) {
            out.append("..}");
            return;
        }
        TextFieldPrinter printer = new TextFieldPrinter(out, metadata);
        printer.printEnumList(2, "allowedReasons", this.allowedReasons);
        printer.printMessage(3, "cancellationFee", this.cancellationFee);
        printer.printValue(this.cancellationWarningHappened, 4, "cancellationWarningHappened");
        out.append("}");
    }

    public final boolean hasRequiredFields() {
        // No field is required, so this is always true, and write has no MissingFieldException of
        // its own to throw.
        return true;
    }

    public final void read(MessageReader reader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.readMessage(this, reader, expandablePanel);
    }
}
