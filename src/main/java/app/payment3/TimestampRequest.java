/*
 * Message type 51 carrying two required strings, date at tag 2 and timeZone at tag 3. isComplete
 * reports whether both are set. writeTo emits the type id and the two strings, throwing
 * MissingFieldException on the first null, and readField restores them by tag. printTo lists both
 * with * labels, and toString prints with the default state without Logger.safeToString.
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

public final class TimestampRequest implements Message2 {

    /**
     * field 2
     */
    public String date;

    /**
     * field 3
     */
    public String timeZone;

    @Override
    public final int getId() {
        return 51;
    }

    @Override
    public final void readFrom(MessageReader input, ExpandablePanel extRegistry) throws MessageException {
        MessageSupport.read(this, input, extRegistry);
    }

    @Override
    public final boolean isComplete() {
        // Nothing here checks the strings' content, so any non-null text, even empty, counts as
        // present.
        return date != null && timeZone != null;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean ignoreRecursiveCall, Class curWriterClass) throws IOException {
        if (curWriterClass != null && !curWriterClass.equals(TimestampRequest.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(TimestampRequest.class), " does not extends ", String.valueOf(curWriterClass)));
        }

        writer.writeTypeId(1, 51);
        // The guard leaves only null or TimestampRequest.class, so this always sets curWriterClass
        // to null and the block below always runs.
        if (curWriterClass == null || curWriterClass.equals(TimestampRequest.class)) {
            curWriterClass = null;
        }

        if (curWriterClass == null) {
            // A missing timeZone throws only after date has already been written.
            if (date == null) throw new MissingFieldException("TimestampRequest", "date");
            writer.writeString(2, date);
            if (timeZone == null) throw new MissingFieldException("TimestampRequest", "timeZone");
            writer.writeString(3, timeZone);
        }
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel extRegistry, int tag) throws IOException {
        switch (tag) {

            case 2:
                date = reader.readString();
                return true;

            case 3:
                timeZone = reader.readString();
                return true;

            // Other tags return false, leaving them to the caller.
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
        // When state.isReady() returns true, only the short form TimestampRequest{..} is printed
        // and no fields are shown.
        to.writeText("TimestampRequest{");
        if (state.isReady()) {
            to.writeText("..}");
            return;
        }
        TextFieldPrinter form = new TextFieldPrinter(to, state);

        form.printString(2, "date*", date);
        form.printString(3, "timeZone*", timeZone);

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
