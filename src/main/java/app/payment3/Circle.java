/*
 * Message type 28 that extends Area with three required coordinates: latitude and longitude as
 * Double at tags 2 and 3, and radius as Float at tag 4. writeTo either writes itself as a Circle
 * or, when asked for another writer class, falls back to Area.writeTo. Both routes end in the
 * overridden writeFields, which writes the three tags only when the writer class has been cleared
 * to null. printTo nests Area's rendering before the coordinate fields.
 */
package app.payment3;

import app.format2.Formatter;
import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.core3.TextFieldPrinter;

import java.io.IOException;

public final class Circle extends Area {

    /**
     * field 2
     */
    public Double latitude;

    /**
     * field 3
     */
    public Double longitude;

    /**
     * field 4
     */
    public Float radius;

    @Override
    public final int getId() {
        return 28;
    }

    @Override
    public final boolean isComplete() {
        return latitude != null && longitude != null && radius != null;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean ignoreRecursiveCall, Class curWriterClass) throws IOException {
        // Example: with curWriterClass set to Area.class, Area.writeTo emits type id 784 and calls
        // back into this writeFields with Area.class still set, so no coordinates are written. Any
        // class other than Area or Circle makes Area.writeTo throw.
        if (curWriterClass != null && !curWriterClass.equals(Circle.class)) {
            super.writeTo(writer, ignoreRecursiveCall, curWriterClass);
            return;
        }

        writer.writeTypeId(1, 28);
        if (curWriterClass == null || curWriterClass.equals(Circle.class)) {
            curWriterClass = null;
        }

        writeFields(writer, ignoreRecursiveCall, curWriterClass);
    }

    @Override
    public final void writeFields(MessageWriter writer, boolean ignoreRecursiveCall, Class curWriterClass) throws IOException {
        // Clearing Circle.class here lets a direct call with Circle.class write the coordinates,
        // while Area.class stays set and suppresses them.
        if (curWriterClass != null && curWriterClass.equals(Circle.class)) {
            curWriterClass = null;
        }
        super.writeFields(writer, ignoreRecursiveCall, curWriterClass);

        if (curWriterClass == null) {
            // The three checks run in tag order, so a missing radius throws after latitude and
            // longitude were already written.
            if (latitude == null) throw new MissingFieldException("Circle", "latitude");
            writer.writeDouble(2, latitude);
            if (longitude == null) throw new MissingFieldException("Circle", "longitude");
            writer.writeDouble(3, longitude);
            if (radius == null) throw new MissingFieldException("Circle", "radius");
            writer.writeFloat(4, radius);
        }
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel extRegistry, int tag) throws MessageException {
        switch (tag) {

            case 2:
                latitude = reader.readDouble();
                return true;

            case 3:
                longitude = reader.readDouble();
                return true;

            case 4:
                radius = reader.readFloat();
                return true;

            // Area claims no tags either, so unknown tags are reported as unhandled without asking
            // the superclass.
            default:
                return false;
        }
    }

    @Override
    public final void printTo(MessageBuilder to, StateProvider state) {
        to.writeText("Circle{");
        if (state.isReady()) {
            to.writeText("..}");
            return;
        }
        // With a state that is not ready, Area.printTo adds "Area{}", so the output starts with
        // "Circle{Area{}" before the coordinates.
        super.printTo(to, state);
        TextFieldPrinter form = Formatter.afterSeparator(to, ", ", to, state);

        form.printValue(latitude, 2, "latitude*");
        form.printValue(longitude, 3, "longitude*");
        form.printValue(radius, 4, "radius*");

        to.writeText("}");
    }

    @Override
    public final String toString() {
        int mode = MessageSupport.mode;
        MessageBuilder to = new MessageBuilder();
        printTo(to, StateProvider.DEFAULT);
        return to.toString();
    }
}
