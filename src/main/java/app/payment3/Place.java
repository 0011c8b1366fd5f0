/*
 * Describes a place as a required Point2 and an optional string id, serialized under id 787.
 * writeTo throws on a missing point after the header is written, and parseField reads field 2 as a
 * nested Point2 and field 3 as a string.
 */
package app.payment3;

import app.util.StringUtils;
import app.core3.TextFieldPrinter;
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

public final class Place implements Message2 {

    /**
     * Required: isInitialized is false and writeTo throws while this is null.
     */
    public Point2 point;
    /**
     * Optional; written only when not null.
     */
    public String placeId;

    public Place() {}

    @Override
    public boolean isInitialized() {
        if (this.point != null) {
            return true;
        }
        return false;
    }

    @Override
    public int getId() {
        return 787;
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
        if (fromClass != null && !fromClass.equals(Place.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(Place.class), " does not extends ", String.valueOf(fromClass)));
        }

        output.writeHeader(1, getId());

        // fromClass is null or this class at this point, so the expression is null and the block
        // always runs.
        if ((fromClass == null || !fromClass.equals(Place.class) ? fromClass : null) == null) {
            if ((this.point == null)) throw new MissingFieldException("Place", "point");

            output.writeMessage(2, polymorphic, polymorphic ? Point2.class : null, this.point);

            if (this.placeId != null) {
                output.writeString(3, this.placeId);
            }
        }
    }

    @Override
    public void describeTo(MessageBuilder out, StateProvider visibleCheck) {
        out.writeText("Place{");

        if (visibleCheck.isReady()) {
            out.writeText("..}");
            return;
        }

        TextFieldPrinter p = new TextFieldPrinter(out, visibleCheck);

        // The star marks point as required.
        p.printMessage(2, "point*", this.point);

        p.printString(3, "placeId", this.placeId);

        out.writeText("}");
    }

    @Override
    public boolean parseField(MessageReader input, ExpandablePanel envelope, int fieldId) throws IOException {
        switch (fieldId) {
            case 2:
                // The cast fails with ClassCastException if the nested message is not a Point2.
                this.point = (Point2) input.readMessage(envelope);
                return true;

            case 3:
                this.placeId = input.readString();
                return true;
        }
        // Unknown field numbers return false and change nothing.
        return false;
    }

    @Override
    public String toString() {
        // Обращение к MessageSupport, чтобы класс был инициализирован.
        int version = MessageSupport.version;
        MessageBuilder sb = new MessageBuilder();
        this.describeTo(sb, StateProvider.DEFAULT_MODE);
        return sb.toString();
    }

}
