/*
 * Returns a list of Time messages as message 52 with no required fields, so isInitialized always
 * holds. writeTo writes the header and then each element as field 2 in list order. parseField
 * appends one Time per field 2, creating the list on first use.
 */
package app.payment3;

import app.util.StringUtils;
import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;

public final class TimestampResponse implements Message2 {

    /**
     * Null and empty both serialize to the header alone; after parsing, null means no field 2 was
     * seen.
     */
    public java.util.ArrayList<Time> timestamps;

    public TimestampResponse() {}

    @Override
    public boolean isInitialized() {
        return true;

    }

    @Override
    public int getId() {
        return 52;
    }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel envelope) throws MessageException {
        MessageSupport.mergeFrom(this, input, envelope);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder sb) {
        MessageSupport.appendTo(this, sb);
        return sb;
    }

    @Override
    public void writeTo(MessageWriter output, boolean polymorphic, Class fromClass) throws IOException {
        if (fromClass != null && !fromClass.equals(TimestampResponse.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(TimestampResponse.class), " does not extends ", String.valueOf(fromClass)));
        }

        output.writeHeader(1, getId());

        // fromClass is null or this class here, so the expression is null and the loop is reached.
        if ((fromClass == null || !fromClass.equals(TimestampResponse.class) ? fromClass : null) == null) {
            if (this.timestamps != null) {
                for (int index = 0, length = this.timestamps.size(); index < length; index += 1) {
                    // Each element is written as its own field 2 entry.
                    output.writeMessage(2, polymorphic, polymorphic ? Time.class : null, this.timestamps.get(index));
                }
            }
        }
    }

    @Override
    public void describeTo(MessageBuilder out, StateProvider visibleCheck) {
        out.writeText("TimestampResponse{");

        if (visibleCheck.isReady()) {
            out.writeText("..}");
            return;
        }

        TextFieldPrinter p = new TextFieldPrinter(out, visibleCheck);

        p.printRepeated(2, "timestamps", this.timestamps);

        out.writeText("}");
    }

    @Override
    public boolean parseField(MessageReader input, ExpandablePanel envelope, int fieldId) {
        switch (fieldId) {
            case 2:
                if (this.timestamps == null) {
                    this.timestamps = new java.util.ArrayList();
                }
                // Calling parseField on a response that already holds timestamps adds to its list
                // instead of replacing it.
                this.timestamps.add((Time) input.readMessage(envelope));
                return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Text is produced by Logger.format over a MessageEnvelope built around this object.
        MessageEnvelope envelope = new MessageEnvelope(this, 0b10001);
        // Обращение к MessageSupport, чтобы класс был инициализирован.
        int version = MessageSupport.version;
        return Logger.format(envelope);
    }

}
