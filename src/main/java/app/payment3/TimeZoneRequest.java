/*
 * Message type 667 carrying a required nested Point2 at tag 2 and a required Long timestamp at tag
 * 3. writeTo writes the type id, then the point through writeMessage and the timestamp as a long,
 * throwing MissingFieldException on the first null. readField restores both, casting the nested
 * message to Point2. printTo shows the point through printMessage and the timestamp through
 * printValue.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;

import java.io.IOException;

public final class TimeZoneRequest implements Message2 {

    /**
     * field 2
     */
    public Point2 point;

    /**
     * field 3
     */
    public Long timestamp;

    @Override
    public final int getId() {
        return 667;
    }

    @Override
    public final void readFrom(MessageReader input, ExpandablePanel extRegistry) throws MessageException {
        MessageSupport.read(this, input, extRegistry);
    }

    @Override
    public final boolean isComplete() {
        // Checks the same two conditions as writeTo, so a true result rules out
        // MissingFieldException there.
        return point != null && timestamp != null;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean ignoreRecursiveCall, Class curWriterClass) throws IOException {
        if (curWriterClass != null && !curWriterClass.equals(TimeZoneRequest.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(TimeZoneRequest.class), " does not extends ", String.valueOf(curWriterClass)));
        }

        writer.writeTypeId(1, 667);
        // Always clears curWriterClass, since the guard leaves only null or this class.
        if (curWriterClass == null || curWriterClass.equals(TimeZoneRequest.class)) {
            curWriterClass = null;
        }

        if (curWriterClass == null) {
            // A null point throws before anything but the type id is written; a null timestamp
            // throws after the point is already written.
            if (point == null) throw new MissingFieldException("TimeZoneRequest", "point");
            // Point2.class is passed as the nested writer class only when ignoreRecursiveCall is
            // true; otherwise null is passed.
            writer.writeMessage(2, ignoreRecursiveCall, ignoreRecursiveCall ? Point2.class : null, point);
            if (timestamp == null) throw new MissingFieldException("TimeZoneRequest", "timestamp");
            writer.writeLong(3, timestamp);
        }
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel extRegistry, int tag) throws MessageException {
        switch (tag) {

            case 2:
                // A nested message of another type makes this cast throw ClassCastException.
                point = (Point2) reader.readMessage(extRegistry);
                return true;

            case 3:
                timestamp = reader.readLong();
                return true;

            default:
                return false;
        }
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder to) {
        MessageSupport.print(this, to);
        return to;
    }

    @Override
    public final void printTo(MessageBuilder to, StateProvider state) {
        to.writeText("TimeZoneRequest{");
        if (state.isReady()) {
            to.writeText("..}");
            return;
        }
        TextFieldPrinter form = new TextFieldPrinter(to, state);

        form.printMessage(2, "point*", point);
        form.printValue(timestamp, 3, "timestamp*");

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
