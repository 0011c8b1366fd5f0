/*
 * Carries a driver's identity and contact details as message 416, converting between public
 * fields, a MessageWriter, a MessageReader and debug text. driverId (a nested EntityId, field 1)
 * and name (field 2) are required: isValid checks both, and writeTo throws MissingFieldException
 * when either is null. The three remaining strings, fields 3 to 5, are written only when non-null.
 * readField restores them one field number at a time.
 */
package app.messages;

import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

public final class DriverInfo2 implements Message2 {
    public EntityId driverId;

    public String name;

    public String phone;

    public String plateNumber;

    public String boardNumber;

    @Override
    public boolean isValid() { return driverId != null && name != null; }
    @Override
    public int getId() { return 416; }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel extensions) throws MessageException { MessageSupport.mergeFrom(this, input, extensions); }

    @Override
    public MessageBuilder writeDebugTo(MessageBuilder output) { MessageSupport.appendDebug(this, output); return output; }

/**
 * Only null or DriverInfo2.class is accepted as the class argument, and the header tag then
 * precedes fields 1 to 5 in order. If driverId is null, the exception comes after the tag is
 * written and name is never checked.
 */
@Override
public void writeTo(MessageWriter output, boolean binary, Class unused) throws IOException {
    Class clazz = null;
    if (unused != null && !unused.equals(DriverInfo2.class))
        throw new RuntimeException(StringUtils.concat(String.valueOf(DriverInfo2.class), " does not extends ", String.valueOf(unused)));

    output.writeTag(1, 416);

    clazz = unused;
    if (clazz == null || clazz.equals(DriverInfo2.class)) {
        clazz = null;

        // driverId
        if (driverId == null)
            throw new MissingFieldException("DriverInfo", "driverId");

        // The EntityId class is passed along only in binary mode; in text mode that argument is
        // null.
        output.writeMessage(1, binary, binary ? EntityId.class : null, driverId);

        // name
        if (name == null)
            throw new MissingFieldException("DriverInfo", "name");

        output.writeString(2, name);

        // phone
        if (phone != null) {
            output.writeString(3, phone);
        }

        // plateNumber
        if (plateNumber != null) {
            output.writeString(4, plateNumber);
        }

        // boardNumber
        if (boardNumber != null) {
            output.writeString(5, boardNumber);
        }

    }
}

@Override
public void appendFields(MessageBuilder b, StateProvider state) {
    b.writeText("DriverInfo{");

    if (state.isReady()) {
        b.writeText("..}");
        return;
    }

    TextFieldPrinter ex = new TextFieldPrinter(b, state);

    // driverId
    ex.writeObjectField(1, "driverId*", driverId);

    // name
    ex.writeStringField(2, "name*", name);

    // phone
    ex.writeStringField(3, "phone", phone);

    // plateNumber
    ex.writeStringField(4, "plateNumber", plateNumber);

    // boardNumber
    ex.writeStringField(5, "boardNumber", boardNumber);

    b.writeText("}");
}
@Override
public boolean readField(MessageReader s, ExpandablePanel extensions, int number) throws IOException {
    switch (number) {
        // driverId
        case 1:
            // The cast to EntityId throws ClassCastException if the nested message is of another
            // type.
            driverId = (EntityId) s.readMessage(extensions);
            break;

        // name
        case 2:
            name = s.readString();
            break;

        // phone
        case 3:
            phone = s.readString();
            break;

        // plateNumber
        case 4:
            plateNumber = s.readString();
            break;

        // boardNumber
        case 5:
            boardNumber = s.readString();
            break;

        default:
            return false;
    }

    return true;
}

    @Override
    public String toString() { return Logger.format(new MessageDispatcher(this, 22)); }}
