/*
 * Represents a lookup request, message 412, with an optional vehicle plate (field 2) and phone
 * number (field 3). No field is required, so writeTo never throws MissingFieldException. writeTo
 * writes the header tag and then whichever of the two strings is non-null. readField fills the
 * fields back one number at a time, and appendFields renders both as text.
 */
package app.messages;

import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

public final class DriverLookupRequest implements Message2 {
    public String vehiclePlate;


    public String phoneNumber;



    @Override
    public int getId() { return 412; }

    @Override
    public boolean isValid() {
        // All fields are optional so return true.
        return true;
    }


    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel extensions) throws MessageException { MessageSupport.mergeFrom(this, input, extensions); }


    @Override
    public MessageBuilder writeDebugTo(MessageBuilder output) { MessageSupport.appendDebug(this, output); return output; }

@Override
public void writeTo(MessageWriter output, boolean binary, Class unused) throws IOException {
    Class clazz = null;
    if (unused != null && !unused.equals(DriverLookupRequest.class))
        throw new RuntimeException(StringUtils.concat(String.valueOf(DriverLookupRequest.class), " does not extends ", String.valueOf(unused)));

    output.writeTag(1, 412);

    clazz = unused;
    if (clazz == null || clazz.equals(DriverLookupRequest.class)) {
        clazz = null;

        // vehiclePlate
        if (vehiclePlate != null) {
            output.writeString(2, vehiclePlate);
        }

        // phoneNumber
        if (phoneNumber != null) {
            output.writeString(3, phoneNumber);
        }

    }
}

@Override
public void appendFields(MessageBuilder b, StateProvider state) {
    b.writeText("DriverLookupRequest{");

    if (state.isReady()) {
        b.writeText("..}");
        return;
    }

    TextFieldPrinter ex = new TextFieldPrinter(b, state);


    // vehiclePlate
    ex.writeStringField(2, "vehiclePlate", vehiclePlate);


    // phoneNumber
    ex.writeStringField(3, "phoneNumber", phoneNumber);

    b.writeText("}");
}
@Override
public boolean readField(MessageReader s, ExpandablePanel extensions, int number) throws IOException {
    switch (number) {

        case 2:
            vehiclePlate = s.readString();
            break;

        case 3:
            phoneNumber = s.readString();
            break;

        default:
            return false;
    }

    return true;
}

    @Override
    public String toString() { return Logger.format(new MessageDispatcher(this, 20)); }}
