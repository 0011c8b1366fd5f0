/*
 * Message type 27 carrying two required Long values, duration at tag 2 and distance at tag 3.
 * writeTo emits the type id and both longs, throwing MissingFieldException on the first null, and
 * readField restores them by tag. isComplete reports the same requirement without throwing, and
 * printTo renders both with labels marked * for required.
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

public final class Distance implements Message2 {

    /**
     * field 2
     */
    public Long duration;

    /**
     * field 3
     */
    public Long distance;

    @Override
    public final int getId() {
        return 27;
    }

    @Override
    public final void readFrom(MessageReader input, ExpandablePanel extRegistry) throws MessageException {
        MessageSupport.read(this, input, extRegistry);
    }

    @Override
    public final boolean isComplete() {
        return duration != null && distance != null;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean ignoreRecursiveCall, Class curWriterClass) throws IOException {
        // The class is final, so any writer class other than null or Distance itself is an error
        // rather than a superclass to delegate to.
        if (curWriterClass != null && !curWriterClass.equals(Distance.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(Distance.class), " does not extends ", String.valueOf(curWriterClass)));
        }

        writer.writeTypeId(1, 27);
        if (curWriterClass == null || curWriterClass.equals(Distance.class)) {
            curWriterClass = null;
        }

        // Always true at this point, since the lines above reduce curWriterClass to null.
        if (curWriterClass == null) {
            if (duration == null) throw new MissingFieldException("Distance", "duration");
            writer.writeLong(2, duration);
            if (distance == null) throw new MissingFieldException("Distance", "distance");
            writer.writeLong(3, distance);
        }
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel extRegistry, int tag) throws MessageException {
        switch (tag) {

            case 2:
                // Each read replaces the field, so a repeated tag keeps the last value.
                duration = reader.readLong();
                return true;

            case 3:
                distance = reader.readLong();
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
        to.writeText("Distance{");
        if (state.isReady()) {
            to.writeText("..}");
            return;
        }
        TextFieldPrinter form = new TextFieldPrinter(to, state);

        form.printValue(duration, 2, "duration*");
        form.printValue(distance, 3, "distance*");

        to.writeText("}");
    }

    @Override
    public final String toString() {
        int mode = MessageSupport.mode;
        // This toString builds its text directly from printTo with the default state, without
        // Logger.safeToString.
        MessageBuilder to = new MessageBuilder();
        printTo(to, StateProvider.DEFAULT);
        return to.toString();
    }
}
