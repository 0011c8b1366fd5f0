/*
 * Pairs a timestamp with an offset, both required Long values, as message type 50. write emits the
 * type id and then both values in tag order, throwing MissingFieldException for the first one that
 * is null. readField fills them back from tags 2 and 3, and describe prints both marked with *.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.core3.TextFieldPrinter;
import app.logging.Logger;
import app.util.StringUtils;

public final class Time implements Message2 {
    public static final int ID = 50;
    public static final int TIMESTAMP_TAG = 2;
    public static final int OFFSET_TAG = 3;

    // 2. Timestamp | RELEVANT +
    public Long timestamp;

    // 3. Offset | RELEVANT +
    public Long offset;

    public Time() {}

    @Override
    public final boolean hasRequiredFields() {
        // Both boxed values must be set. Zero is valid, since only null counts as missing.
        return timestamp != null && offset != null;
    }

    @Override
    public final int getId() {
        return ID;
    }

    @Override
    public final void readFrom(MessageReader mr, ExpandablePanel er) throws MessageException {
        MessageSupport.read(this, mr, er);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder mb) {
        MessageSupport.append(this, mb);
        return mb;
    }

    @Override
    public final void write(MessageWriter mw, boolean explicit, Class baseClass) throws IOException {
        if (baseClass == null || baseClass.equals(Time.class)) {
            baseClass = null;
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(Time.class), " does not extends ", String.valueOf(baseClass)));
        }
        mw.writeTypeId(1, ID);
        if (baseClass == null) {
            Object a;
            a = timestamp;
            if (a != null) {
                mw.writeLong(TIMESTAMP_TAG, (Long)a);
            } else {
                // When timestamp is null, the method throws before offset is checked, so only the
                // first missing field is reported.
                throw new MissingFieldException("Time", "timestamp");
            }
            a = offset;
            if (a != null) {
                mw.writeLong(OFFSET_TAG, (Long)a);
            } else {
                throw new MissingFieldException("Time", "offset");
            }
        }
    }

    @Override
    public final void describe(MessageBuilder mb, StateProvider p) {
        mb.writeText("Time{");

        if (p.isReady()) {
            mb.writeText("..}");
            return;
        }

        TextFieldPrinter t = new TextFieldPrinter(mb, p);
        t.printValue(timestamp, TIMESTAMP_TAG, "timestamp*");
        t.printValue(offset, OFFSET_TAG, "offset*");
        mb.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader mr, ExpandablePanel er, int tag) throws MessageException {
        switch (tag) {
        case 2:
            // A repeated tag overwrites the earlier value.
            timestamp = mr.readLong();
            return true;
        case 3:
            offset = mr.readLong();
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        int flags = MessageSupport.flags;
        return Logger.render(builder -> describe(builder, StateProvider.DEFAULT_MODE));
    }
}
