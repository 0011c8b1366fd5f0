/*
 * Holds one car's description as a message with numbered fields, and converts it to and from a
 * field-numbered writer, a reader and text. writeFields writes the type id under number 1 and then
 * each field under its own number. It throws on the first required field that is null. readField
 * sets one member for each field number read, and mergeFrom and encodeTo pass the whole object to
 * MessageSupport. hasRequiredFields, the starred names in describeFields and the throwing branches
 * of writeFields all cover the same five fields.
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
import java.util.ArrayList;

public final class CarMessage implements Message2 {

    public String model; // 3
    public String color; // 4
    public String numberPlate; // 5
    public Integer maxPassengers; // 6
    /**
     * Raw list that readField fills with MerchantOption values, one entry for each field 7 read;
     * writeFields treats it as a MerchantOption list and skips null entries.
     */
    public ArrayList options; // 7
    public Integer year; // 8
    public String label; // 9
    public String imageUrl; // 10
    public VehicleType vehicleType; // 11

    @Override
    public final boolean hasRequiredFields() {
        // True only when model, color, numberPlate, maxPassengers and year are all set; options,
        // label, imageUrl and vehicleType may be absent.
        return model != null && color != null && numberPlate != null && maxPassengers != null && year != null;
    }

    @Override
    public final int getId() {
        return 210;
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
        // Any limit class other than CarMessage fails before anything is written, and the
        // exception text names both classes.
        if (limitClass != null && !limitClass.equals(CarMessage.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(CarMessage.class), " does not extends ", String.valueOf(limitClass)));
        }
        // The id is written before any field is checked, so a later MissingFieldException leaves
        // the id and any earlier fields already in the writer.
        writer.writeInt(1, getId());
        // After the check above, limitClass is either null or CarMessage, and this step turns the
        // latter into null, so the fields are written in both cases.
        if (limitClass != null && limitClass.equals(CarMessage.class)) limitClass = null;
        if (limitClass == null) {
            String value = model;
            if (value != null) {
                writer.writeString(3, value);
            } else {
                // Required fields throw in field-number order: with model set and color null,
                // field 3 is written and the throw happens at field 4.
                throw new MissingFieldException("Car", "model");
            }
            value = color;
            if (value != null) {
                writer.writeString(4, value);
            } else {
                throw new MissingFieldException("Car", "color");
            }
            value = numberPlate;
            if (value != null) {
                writer.writeString(5, value);
            } else {
                throw new MissingFieldException("Car", "numberPlate");
            }
            Integer number = maxPassengers;
            if (number != null) {
                writer.writeInt(6, number);
            } else {
                throw new MissingFieldException("Car", "maxPassengers");
            }
            // Each non-null entry goes out as its own field 7 with the enum's code, so three
            // options give three field 7 entries and a null or empty list gives none.
            ArrayList<MerchantOption> optionList = options;
            if (optionList != null) {
                for (MerchantOption merchantOption : optionList) {
                    if (merchantOption == null) continue;
                    writer.writeEnum(7, merchantOption.code);
                }
            }
            number = year;
            if (number != null) {
                writer.writeInt(8, number);
            } else {
                throw new MissingFieldException("Car", "year");
            }
            // The optional fields from here on are skipped when null rather than throwing.
            value = label;
            if (value != null) {
                writer.writeString(9, value);
            }
            value = imageUrl;
            if (value != null) {
                writer.writeString(10, value);
            }
            VehicleType type = vehicleType;
            if (type != null) {
                writer.writeEnum(11, type.code);
            }
        }
    }

    @Override
    public final void describeFields(MessageBuilder buffer, StateProvider mode) {
        buffer.writeText("Car{");
        // When the mode reports ready, the output is just "Car{..}" with no field values.
        if (mode.isReady()) {
            buffer.writeText("..}");
            return;
        }
        TextFieldPrinter writer = new TextFieldPrinter(buffer, mode);
        // A name ending in * marks a required field, matching hasRequiredFields.
        writer.printString(3, "model*", model);
        writer.printString(4, "color*", color);
        writer.printString(5, "numberPlate*", numberPlate);
        writer.printValue(maxPassengers, 6, "maxPassengers*");
        writer.printList(7, "options", options);
        writer.printValue(year, 8, "year*");
        writer.printString(9, "label", label);
        writer.printString(10, "imageUrl", imageUrl);
        writer.printValue(vehicleType, 11, "vehicleType");
        buffer.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel cph, int fieldNumber) throws IOException {
        switch(fieldNumber) {
            case 3: {
                this.model = reader.readString();
                return true;
            }
            case 4: {
                this.color = reader.readString();
                return true;
            }
            case 5: {
                this.numberPlate = reader.readString();
                return true;
            }
            case 6: {
                this.maxPassengers = reader.readInt();
                return true;
            }
            case 7: {
                // The list is created on the first field 7 and added to on each later one, so
                // repeated entries build up across reads instead of replacing the list.
                if (this.options == null) {
                    this.options = new ArrayList();
                }
                this.options.add(MerchantOption.fromCode(reader.readInt()));
                return true;
            }
            case 8: {
                this.year = reader.readInt();
                return true;
            }
            case 9: {
                this.label = reader.readString();
                return true;
            }
            case 10: {
                this.imageUrl = reader.readString();
                return true;
            }
            case 11: {
                this.vehicleType = VehicleType.fromCode(reader.readInt());
                return true;
            }
        }
        // Any other field number is not handled here and leaves every member unchanged.
        return false;
    }

    @Override
    public final String toString() {
        // The text comes from Logger.format over a formatter that holds this message, not from a
        // direct describeFields call.
        MessageDispatcher2 formatter = new MessageDispatcher2(this, 19);
        // reading the static field loads MessageSupport first
        int flags = MessageSupport.flags;
        return Logger.format(formatter);
    }
}
