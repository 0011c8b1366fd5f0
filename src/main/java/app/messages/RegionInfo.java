/*
 * Describes a region's settings as message 711: a long zIndex, three optional geocoding strings, a
 * destination address requirement level and the unit system. destinationAddressMode and
 * measurement are the only required fields; isComplete checks them, and writeFields enforces them
 * with MissingFieldException. readField decodes each numbered field and maps the address mode code
 * itself, so an unrecognised code leaves the message incomplete.
 */
package app.messages;

import app.helper.MessageWriter;
import app.payment3.UnitSystem;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;
import app.logging.Logger;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class RegionInfo implements Message2 {

    public long             zIndex;
    public String           geocodeSource;
    public String           geocodeLanguage;
    public String           geocodeRegion;
    public RequirementLevel destinationAddressMode;
    public UnitSystem       measurement;

    @Override
    public boolean isComplete() {
        // False when either enum is null, including after readField met an unknown address mode
        // code.
        return destinationAddressMode != null && measurement != null;
    }

    @Override
    public int getId() {
        return 711;
    }

    @Override
    public void mergeFrom(MessageReader reader, ExpandablePanel registry) throws MessageException {
        MessageSupport.mergeMessage(this, reader, registry);
    }

    @Override
    public MessageBuilder writeTo(MessageBuilder builder) {
        MessageSupport.appendMessage(this, builder);
        return builder;
    }

    @Override
    public void writeFields(MessageWriter writer, boolean saveSpace, Class cls) throws IOException {
        // A non-null cls must be exactly RegionInfo or a RuntimeException follows; a matching one
        // is cleared so the fields are written.
        if ((cls != null) && !cls.equals(RegionInfo.class))
            throw new RuntimeException(StringUtils.concat(String.valueOf(RegionInfo.class), " does not extends ", String.valueOf(cls)));
        writer.writeInt(1, 711);
        if ((cls != null) && cls.equals(RegionInfo.class))
            cls = null;
        if (cls != null)
            return;
        // zIndex is left off when zero, so zero and absent read back the same.
        if (zIndex != 0L)
            writer.writeLong(3, zIndex);
        if (geocodeSource != null)
            writer.writeString(6, geocodeSource);
        if (geocodeLanguage != null)
            writer.writeString(7, geocodeLanguage);
        if (geocodeRegion != null)
            writer.writeString(8, geocodeRegion);
        // Fields 11 and 12 are required and are written last; a missing one throws after the id
        // and the optional fields have been written.
        if (destinationAddressMode != null)
            writer.writeEnum(11, destinationAddressMode.code);
        else
            throw new MissingFieldException("RegionInfo", "destinationAddressMode");
        if (measurement != null)
            writer.writeEnum(12, measurement.code);
        else
            throw new MissingFieldException("RegionInfo", "measurement");
    }

    @Override
    public void appendDebugString(MessageBuilder builder, StateProvider state) {
        builder.writeText("RegionInfo{");
        // A ready state reduces the output to RegionInfo{..}.
        if (state.isReady()) {
            builder.writeText("..}");
            return;
        }
        var printer = new TextFieldPrinter(builder, state);
        printer.printValue(zIndex, 3, "zIndex");
        printer.printString(6, "geocodeSource", geocodeSource);
        printer.printString(7, "geocodeLanguage", geocodeLanguage);
        printer.printString(8, "geocodeRegion", geocodeRegion);
        printer.printValue(destinationAddressMode, 11, "destinationAddressMode*");
        printer.printValue(measurement, 12, "measurement*");
        builder.writeText("}");
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int field) throws IOException {
        switch(field) {
        case 3:
            zIndex = reader.readLong();
            break;

        case 6:
            geocodeSource = reader.readString();
            break;

        case 7:
            geocodeLanguage = reader.readString();
            break;

        case 8:
            geocodeRegion = reader.readString();
            break;

        case 11:
            int val11 = reader.readInt();
            // Codes 1, 2 and 3 map to HIDDEN, OPTIONAL and REQUIRED; 0 or any other code gives
            // null, which makes isComplete false and writeFields throw.
            destinationAddressMode = val11 != 1 ? val11 != 2 ? val11 != 3 ? null : RequirementLevel.REQUIRED : RequirementLevel.OPTIONAL : RequirementLevel.HIDDEN;
            break;

        case 12:
            // The unit system is decoded with UnitSystem.fromCode, which pairs with
            // measurement.code on the write side.
            measurement = UnitSystem.fromCode(reader.readInt());
            break;

        default:
            // Other field numbers return false and change nothing.
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return Logger.format(new MessageDispatcher3(this, 0));
    }
}
