/*
 * Message type 668 extending GeoResponse with an optional timeZoneId string at tag 2 and a
 * primitive long timezoneOffset at tag 3. writeTo writes itself or, for another requested writer
 * class, hands off to the superclass. writeFields always runs the superclass's writeFields first
 * and then adds its own two tags. readField handles tags 2 and 3 and passes any other tag to the
 * superclass, and isComplete always returns true.
 */
package app.payment3;

import app.format2.Formatter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.core3.TextFieldPrinter;

import java.io.IOException;

public final class TimeZoneResponse extends GeoResponse {

    /**
     * field 2
     */
    public String timeZoneId;

    /**
     * field 3
     */
    public long timezoneOffset;

    @Override
    public final int getId() {
        return 668;
    }

    @Override
    public final boolean isComplete() {
        return true;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean ignoreRecursiveCall, Class curWriterClass) throws IOException {
        if (curWriterClass != null && !curWriterClass.equals(TimeZoneResponse.class)) {
            super.writeTo(writer, ignoreRecursiveCall, curWriterClass);
            return;
        }

        writer.writeTypeId(1, 668);
        if (curWriterClass == null || curWriterClass.equals(TimeZoneResponse.class)) {
            curWriterClass = null;
        }

        writeFields(writer, ignoreRecursiveCall, curWriterClass);
    }

    @Override
    public final void writeFields(MessageWriter writer, boolean ignoreRecursiveCall, Class curWriterClass) throws IOException {
        // Only TimeZoneResponse.class is cleared, so any other writer class still set suppresses
        // this class's fields after the superclass has written its part.
        if (curWriterClass != null && curWriterClass.equals(TimeZoneResponse.class)) {
            curWriterClass = null;
        }
        super.writeFields(writer, ignoreRecursiveCall, curWriterClass);

        if (curWriterClass == null) {
            if (timeZoneId != null) writer.writeString(2, timeZoneId);
            // Zero is never written, so an offset of 0 and an absent tag 3 read back alike: the
            // field keeps its default of 0.
            if (timezoneOffset != 0) writer.writeLong(3, timezoneOffset);
        }
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel extRegistry, int tag) throws IOException {
        switch (tag) {

            case 2:
                timeZoneId = reader.readString();
                return true;

            case 3:
                timezoneOffset = reader.readLong();
                return true;

            default:
                // Unlike the standalone messages, unknown tags go to the superclass so GeoResponse
                // can claim them.
                return super.readField(reader, extRegistry, tag);
        }
    }

    @Override
    public final void printTo(MessageBuilder to, StateProvider state) {
        to.writeText("TimeZoneResponse{");
        if (state.isReady()) {
            to.writeText("..}");
            return;
        }
        // The superclass renders its part between this class's label and its own fields.
        super.appendTo(to, state);
        TextFieldPrinter form = Formatter.afterSeparator(to, ", ", to, state);

        form.printString(2, "timeZoneId", timeZoneId);
        form.printValue(timezoneOffset, 3, "timezoneOffset");

        to.writeText("}");
    }

    @Override
    public final String toString() {
        int mode = MessageSupport.mode;
        return Logger.safeToString(() -> {
            MessageBuilder to = new MessageBuilder();
            printTo(to, StateProvider.DEFAULT);
            return to.toString();
        });
    }

}
