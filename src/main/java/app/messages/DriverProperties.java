/*
 * Extends ProfileProperties with driver settings under type number 408: an offline future-order
 * flag, enabled tariff ids, a working radius and a first-session flag. Unknown field numbers and
 * non-matching write models are handed to the parent. writeFields emits the parent's fields before
 * its own, so the output is the type number, then the parent fields, then fields 2, 3, 4 and 7.
 */
package app.messages;

import app.format2.Formatter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.ProfileProperties;
import app.core3.TextFieldPrinter;
import app.proto3.MessageReader;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;

public final class DriverProperties extends ProfileProperties {

    /**
     * Boxed so that null can mean unset; write and hasRequiredFields both treat null as missing.
     */
    public Boolean futureOrdersWhenOffline;
    public ArrayList enabledTariffIds;
    public long workingRadius;
    public boolean firstSessionInitiated;

    public final int getId() {
        return 408;
    }

    public final boolean readField(MessageReader reader, ExpandablePanel expandablePanel, int field) throws IOException {
        switch(field) {
        case 2:
            this.futureOrdersWhenOffline = reader.readBoolean();
            return true;
        case 3:
            if(this.enabledTariffIds == null) {
                this.enabledTariffIds = new ArrayList();
            }
            this.enabledTariffIds.add((EntityId)reader.readMessage(expandablePanel));
            return true;
        case 4:
            this.workingRadius = reader.readLong();
            return true;
        case 7:
            this.firstSessionInitiated = reader.readBoolean();
            return true;
        default:
            // Field numbers this class does not own, such as 5 or 6, are passed to the parent's
            // readField, and its answer is returned.
            return (boolean)super.readField(reader, expandablePanel, field);
        }
    }

    public final void write(MessageWriter writer, boolean asField, Class model) throws IOException {
        // With a null model or this class, the type number is written here; any other model goes
        // to the parent's write without 408 being written.
        if((model == null) || (model.equals(DriverProperties.class))) {
            writer.writeInt(1, 408);
            this.writeFields(writer, asField, model);
            return;
        }
        super.write(writer, asField, model);
    }

    public final void writeFields(MessageWriter writer, boolean asField, Class model) throws IOException {
        // The own fields are written when no model or this exact type is requested.
        if((model != null) && (model.equals(DriverProperties.class))) {
            model = null;
        }
        super.writeFields(writer, asField, model);
        if(model == null) {
            // When the flag was never set, this throws after the parent fields are already
            // written.
            if(this.futureOrdersWhenOffline == null) {
                throw new MissingFieldException("DriverProperties", "getFutureOrdersWhenOffline");
            }
            writer.writeBoolean(2, this.futureOrdersWhenOffline.booleanValue());
            if(this.enabledTariffIds != null) {
                for(EntityId tariffId: (ArrayList<EntityId>) this.enabledTariffIds) {
                    writer.writeMessage(3, asField, (!asField) ? (Class)null : EntityId.class, tariffId);
                }
            }
            // A zero radius and a false first-session flag are left out.
            if(this.workingRadius != 0) {
                writer.writeLong(4, this.workingRadius);
            }
            if(this.firstSessionInitiated) {
                writer.writeBoolean(7, this.firstSessionInitiated);
            }
        }
    }

    public final boolean hasRequiredFields() {
        return (this.futureOrdersWhenOffline != null);
    }

    public final String toString() {
        return Logger.safeToString(new MessageDispatcher(this, 0x18));
    }

    public final void print(MessageBuilder out, StateProvider metadata) {
        out.append("DriverProperties{");
        if(metadata.isReady()) {
            out.append("..}");
            return;
        }
        // Parent fields are printed first, then the own fields through a printer that joins them
        // with a comma and a space.
        super.print(out, metadata);
        TextFieldPrinter printer = Formatter.withSeparator(out, ", ", out, metadata);
        printer.printValue(this.futureOrdersWhenOffline, 2, "getFutureOrdersWhenOffline*");
        printer.printList(3, "enabledTariffIds", this.enabledTariffIds);
        printer.printValue(this.workingRadius, 4, "workingRadius");
        printer.printValue(this.firstSessionInitiated, 7, "firstSessionInitiated");
        out.append("}");
    }
}
