/*
 * Message type 8 pairing a required Long time with a required nested EntityId. equals and hashCode
 * both use time and unique, and compareTo orders by time first, then by unique. writeTo nests the
 * EntityId through writeMessage. printTo walks per-field StateQuery objects by hand instead of
 * using TextFieldPrinter, while toString bypasses printTo entirely.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import java.util.Objects;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.util.StringUtils;

import java.io.IOException;

public final class TimePuid implements Message2, Comparable {

    /**
     * field 2
     */
    public Long time;

    /**
     * field 3
     */
    public EntityId unique;

    @Override
    public final int getId() {
        return 8;
    }

    @Override
    public final void readFrom(MessageReader input, ExpandablePanel extRegistry) throws MessageException {
        MessageSupport.read(this, input, extRegistry);
    }

    @Override
    public final boolean isComplete() {
        return time != null && unique != null;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean ignoreRecursiveCall, Class curWriterClass) throws IOException {
        if (curWriterClass != null && !curWriterClass.equals(TimePuid.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(TimePuid.class), " does not extends ", String.valueOf(curWriterClass)));
        }

        writer.writeTypeId(1, 8);
        if (curWriterClass == null || curWriterClass.equals(TimePuid.class)) {
            curWriterClass = null;
        }

        if (curWriterClass == null) {
            if (time == null) throw new MissingFieldException("TimePUID", "time");
            writer.writeLong(2, time);
            if (unique == null) throw new MissingFieldException("TimePUID", "unique");
            // The nested writer class is EntityId.class only when ignoreRecursiveCall is set;
            // otherwise it is null.
            writer.writeMessage(3, ignoreRecursiveCall, ignoreRecursiveCall ? EntityId.class : null, unique);
        }
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel extRegistry, int tag) throws MessageException {
        switch (tag) {

            case 2:
                time = reader.readLong();
                return true;

            case 3:
                // The cast throws ClassCastException if the nested message read for tag 3 is not
                // an EntityId.
                unique = (EntityId) reader.readMessage(extRegistry);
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
        to.writeText("TimePUID{");
        if (state.isReady()) {
            to.writeText("..}");
            return;
        }

        // Fields are looked up by tag. A skipped field prints nothing, and a collapsed one prints
        // {..} instead of its value.
        StateQuery timeField = state.field(2);
        if (!timeField.isSkipped()) {
            to.writeText("time=");
            if (timeField.isCollapsed()) {
                to.writeText("{..}");
            } else {
                to.writeValue(time);
            }
        }
        StateQuery uniqueField = state.field(3);
        if (!uniqueField.isSkipped()) {
            to.writeText(", unique=");
            if (uniqueField.isCollapsed()) {
                to.writeText("{..}");
            } else if (unique == null) {
                to.writeValue(unique);
            } else {
                unique.printTo(to, uniqueField.nested(5));
            }
        }

        to.writeText("}");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TimePuid)) return false;

        TimePuid other = (TimePuid) obj;
        if (!Objects.equals(time, other.time)) return false;
        return Objects.equals(unique, other.unique);
    }

    @Override
    public final int hashCode() {
        int result;
        result = (time != null ? time.hashCode() : 0);
        // Example: time 2 and unique null give 31 * 2 + 0 = 62, since Long.hashCode(2) is 2.
        result = 31 * result + (unique != null ? unique.hashCode() : 0);
        return result;
    }

    @Override
    public final int compareTo(Object obj) {
        // Throws ClassCastException for a non-TimePuid argument, and NullPointerException when
        // this object's time or unique is null; Long.compareTo also throws NullPointerException
        // when other.time is null.
        TimePuid other = (TimePuid) obj;
        int r = time.compareTo(other.time);
        // Example: times 5 and 7 return a negative result without consulting unique.
        if (r != 0) return r;
        r = unique.compareWith(other.unique);
        return r;
    }

    @Override
    public final String toString() {
        int mode = MessageSupport.mode;
        MessageBuilder to = new MessageBuilder();
        // builder is to.buffer itself, since StringBuilder.append returns its receiver. This
        // toString ignores StateProvider and always prints both fields with * labels.
        StringBuilder builder = to.buffer.append("TimePUID{").append("time*=");
        to.writeValue(time);
        builder.append(", unique*=");
        to.writeValue(unique);
        to.writeText("}");
        return to.toString();
    }
}
