/*
 * Carries a driver's shift snapshot: a required update time, plus an optional status, two counters
 * and three text fields. writeFields writes the type id under 1 and each set field under its
 * number, and throws only when lastUpdateTime is null. readField assigns one member for each field
 * number read. The two counters are primitive longs, so zero stands for absent in both directions.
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
import app.proto3.MissingFieldException;
import java.io.IOException;

public final class DriverShiftMessage implements Message2 {

    public Long lastUpdateTime; // 2
    public DispatcherStatus lastUpdateStatus; // 3
    /**
     * Primitive, so it starts at 0 and a 0 value is never written; a message with no field 4 reads
     * back as 0 again, so the value survives a round trip.
     */
    public long availableForJob; // 4
    public long busy; // 5
    public String version; // 6
    public String deviceModel; // 7
    public String osSdkInt; // 8

    @Override
    public final boolean hasRequiredFields() {
        // lastUpdateTime is the only required field: an object with every other member set but no
        // time still fails.
        return lastUpdateTime != null;
    }

    @Override
    public final int getId() {
        return 955;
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
        if (limitClass != null && !limitClass.equals(DriverShiftMessage.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(DriverShiftMessage.class), " does not extends ", String.valueOf(limitClass)));
        }
        writer.writeInt(1, getId());
        // limitClass is now null or this class, and this step makes it null, so the fields below
        // are written in both cases.
        if (limitClass != null && limitClass.equals(DriverShiftMessage.class)) limitClass = null;
        if (limitClass == null) {
            Long value = lastUpdateTime;
            if (value != null) {
                writer.writeLong(2, value);
            } else {
                // Thrown after only the id is written, since the time is the first field.
                throw new MissingFieldException("DriverShift", "lastUpdateTime");
            }
            DispatcherStatus value2 = lastUpdateStatus;
            if (value2 != null) {
                writer.writeEnum(3, value2.code);
            }
            long value3 = availableForJob;
            // Zero is skipped rather than written; for example, availableForJob = 5 and busy = 0
            // writes field 4 and leaves out field 5.
            if (value3 != 0) {
                writer.writeLong(4, value3);
            }
            value3 = busy;
            if (value3 != 0) {
                writer.writeLong(5, value3);
            }
            String value4 = version;
            if (value4 != null) {
                writer.writeString(6, value4);
            }
            value4 = deviceModel;
            if (value4 != null) {
                writer.writeString(7, value4);
            }
            value4 = osSdkInt;
            if (value4 != null) {
                writer.writeString(8, value4);
            }
        }
    }

    @Override
    public final void describeFields(MessageBuilder buffer, StateProvider mode) {
        buffer.writeText("DriverShift{");
        // When the mode reports ready, the output is "DriverShift{..}" with no values.
        if (mode.isReady()) {
            buffer.writeText("..}");
            return;
        }
        TextFieldPrinter writer = new TextFieldPrinter(buffer, mode);
        // Only lastUpdateTime carries the * marker for a required field.
        writer.printValue(lastUpdateTime, 2, "lastUpdateTime*");
        writer.printValue(lastUpdateStatus, 3, "lastUpdateStatus");
        writer.printValue(availableForJob, 4, "availableForJob");
        writer.printValue(busy, 5, "busy");
        writer.printString(6, "version", version);
        writer.printString(7, "deviceModel", deviceModel);
        writer.printString(8, "osSdkInt", osSdkInt);
        buffer.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel cph, int fieldNumber) throws IOException {
        switch(fieldNumber) {
            case 2: {
                this.lastUpdateTime = reader.readLong();
                return true;
            }
            case 3: {
                // DispatcherStatus.fromCode converts the integer read here; writeFields writes the
                // constant's code member.
                this.lastUpdateStatus = DispatcherStatus.fromCode(reader.readInt());
                return true;
            }
            case 4: {
                this.availableForJob = reader.readLong();
                return true;
            }
            case 5: {
                this.busy = reader.readLong();
                return true;
            }
            case 6: {
                this.version = reader.readString();
                return true;
            }
            case 7: {
                this.deviceModel = reader.readString();
                return true;
            }
            case 8: {
                this.osSdkInt = reader.readString();
                return true;
            }
        }
        // Any other field number returns false and changes nothing.
        return false;
    }

    @Override
    public final String toString() {
        // The text comes from Logger.format over a formatter that wraps this message.
        MessageDispatcher formatter = new MessageDispatcher(this, 27);
        // reading the static field loads MessageSupport first
        int flags = MessageSupport.flags;
        return Logger.format(formatter);
    }
}
