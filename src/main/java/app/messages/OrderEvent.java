/*
 * Records one order event under type number 248. Status and timestamp are required; the optional
 * members are driver and passenger locations, driver address, cancellation reason, comment and
 * fees, waypoint index and driver id. readField assigns one member per field number from 1 to 11,
 * and each later occurrence replaces the earlier value. write emits the type number and then the
 * members in field-number order, throwing MissingFieldException for a null status or timestamp and
 * skipping unset optional members. hasRequiredFields applies the same two checks, and print lists
 * every member, with an asterisk on the required ones.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.Address2;
import app.payment3.EntityId;
import app.payment3.Location2;
import app.payment3.Money;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class OrderEvent implements Message2 {

    public OrderStatus status;
    /**
     * Boxed so that null means not set; write refuses to serialise the event without it.
     */
    public Long timestamp;
    public Location2 driverLocation;
    public Location2 passengerLocation;
    public Address2 driverAddress;
    public CancelReason cancellationReason;
    public String cancellationComment;
    public Money passengerCancellationFee;
    public Money driverCancellationFee;
    /**
     * A plain int, so 0 doubles as unset and is never written.
     */
    public int waypointIndex;
    public EntityId driverId;

    public final int getId() {
        return 248;
    }

    public final void read(MessageReader reader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.readMessage(this, reader, expandablePanel);
    }

    public final boolean readField(MessageReader reader, ExpandablePanel expandablePanel, int field) throws IOException {
        switch(field) {
        case 1:
            // Status and cancellation reason arrive as integer codes and are mapped back by
            // fromCode; write sends the matching .code values.
            this.status = OrderStatus.fromCode(reader.readInt());
            return true;
        case 2:
            // Wrapping in Long.valueOf makes a received timestamp non-null, which is what
            // hasRequiredFields checks.
            this.timestamp = Long.valueOf(reader.readLong());
            return true;
        case 3:
            this.driverLocation = (Location2)reader.readMessage(expandablePanel);
            return true;
        case 4:
            this.passengerLocation = (Location2)reader.readMessage(expandablePanel);
            return true;
        case 5:
            this.driverAddress = (Address2)reader.readMessage(expandablePanel);
            return true;
        case 6:
            this.cancellationReason = CancelReason.fromCode(reader.readInt());
            return true;
        case 7:
            this.cancellationComment = reader.readString();
            return true;
        case 8:
            this.passengerCancellationFee = (Money)reader.readMessage(expandablePanel);
            return true;
        case 9:
            this.driverCancellationFee = (Money)reader.readMessage(expandablePanel);
            return true;
        case 10:
            this.waypointIndex = reader.readInt();
            return true;
        case 11:
            this.driverId = (EntityId)reader.readMessage(expandablePanel);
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
        // Only null or this exact class passes, so the members below are written on every call
        // that does not throw.
        if((model != null) && (!model.equals(OrderEvent.class))) {
            throw new RuntimeException(String.valueOf(OrderEvent.class) + " does not extends " + String.valueOf(model));
        }
        writer.writeInt(1, 248);
        // The own fields are written when no model or this exact type is requested.
        if((model != null) && (model.equals(OrderEvent.class))) {
            model = null;
        }
        if(model == null) {
            // Status is checked when only the type number has been written, and timestamp is
            // checked after status is written. A missing timestamp therefore leaves the type
            // number and status already in the output.
            if(this.status == null) {
                throw new MissingFieldException("OrderEvent", "status");
            }
            writer.writeEnum(1, this.status.code);
            if(this.timestamp == null) {
                throw new MissingFieldException("OrderEvent", "timestamp");
            }
            writer.writeLong(2, this.timestamp.longValue());
            // Each optional message member is written only when non-null, with its declared class
            // as a hint only when asField is true.
            if(this.driverLocation != null) {
                writer.writeMessage(3, asField, (!asField) ? (Class)null : Location2.class, this.driverLocation);
            }
            if(this.passengerLocation != null) {
                writer.writeMessage(4, asField, (!asField) ? (Class)null : Location2.class, this.passengerLocation);
            }
            if(this.driverAddress != null) {
                writer.writeMessage(5, asField, (!asField) ? (Class)null : Address2.class, this.driverAddress);
            }
            if(this.cancellationReason != null) {
                writer.writeEnum(6, this.cancellationReason.code);
            }
            if(this.cancellationComment != null) {
                writer.writeString(7, this.cancellationComment);
            }
            if(this.passengerCancellationFee != null) {
                writer.writeMessage(8, asField, (!asField) ? (Class)null : Money.class, this.passengerCancellationFee);
            }
            if(this.driverCancellationFee != null) {
                writer.writeMessage(9, asField, (!asField) ? (Class)null : Money.class, this.driverCancellationFee);
            }
            // For example, waypointIndex 0 is omitted, while 2 is written as field 10.
            if(this.waypointIndex != 0) {
                writer.writeInt(10, this.waypointIndex);
            }
            if(this.driverId != null) {
                writer.writeMessage(11, asField, (!asField) ? (Class)null : EntityId.class, this.driverId);
            }
        }
    }

    public final boolean hasRequiredFields() {
        // Matches the two required checks in write, so a true result rules out
        // MissingFieldException from this class.
        if((this.status == null) || (this.timestamp == null)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        // Text rendering is delegated to a MessageSerializer wrapper through Logger.safeToString.
        return Logger.safeToString(new MessageSerializer(this, 0x1D));
    }

    public final void print(MessageBuilder out, StateProvider metadata) {
        out.append("OrderEvent{");
        // A ready provider abbreviates the output to OrderEvent{..}.
        if(metadata.isReady()) {
            out.append("..}");
            return;
        }
        // Members print in field-number order, matching write; optional ones use the same printer
        // calls as required ones and differ only by the missing asterisk.
        TextFieldPrinter printer = new TextFieldPrinter(out, metadata);
        printer.printValue(this.status, 1, "status*");
        printer.printValue(this.timestamp, 2, "timestamp*");
        printer.printMessage(3, "driverLocation", this.driverLocation);
        printer.printMessage(4, "passengerLocation", this.passengerLocation);
        printer.printMessage(5, "driverAddress", this.driverAddress);
        printer.printValue(this.cancellationReason, 6, "cancellationReason");
        printer.printString(7, "cancellationComment", this.cancellationComment);
        printer.printMessage(8, "passengerCancellationFee", this.passengerCancellationFee);
        printer.printMessage(9, "driverCancellationFee", this.driverCancellationFee);
        printer.printValue(this.waypointIndex, 10, "waypointIndex");
        printer.printMessage(11, "driverId", this.driverId);
        out.append("}");
    }
}
