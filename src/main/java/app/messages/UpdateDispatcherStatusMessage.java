/*
 * Reports a dispatcher's status as message 615, with an optional dispatcher EntityId in field 1
 * and a required DispatcherStatus in field 3. Field 2 is never written or read here. writeTo emits
 * the header tag and then these fields, readField maps a field number back into one of them, and
 * appendFields prints them as text.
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

public final class UpdateDispatcherStatusMessage implements Message2 {
    /**
     * Required: a null status makes isValid false and makes writeTo throw. It travels as
     * status.code and is rebuilt with DispatcherStatus.fromCode.
     */
    public DispatcherStatus status;
    @Override
    public boolean isValid() { return status != null; }

    public EntityId dispatcherId;


    @Override
    public int getId() { return 615; }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel extensions) throws MessageException { MessageSupport.mergeFrom(this, input, extensions); }

    @Override
    public MessageBuilder writeDebugTo(MessageBuilder output) { MessageSupport.appendDebug(this, output); return output; }

@Override
public void writeTo(MessageWriter output, boolean binary, Class unused) throws IOException {
    Class clazz = null;
    if (unused != null && !unused.equals(UpdateDispatcherStatusMessage.class))
        throw new RuntimeException(StringUtils.concat(String.valueOf(UpdateDispatcherStatusMessage.class), " does not extends ", String.valueOf(unused)));

    output.writeTag(1, 615);

    clazz = unused;
    if (clazz == null || clazz.equals(UpdateDispatcherStatusMessage.class)) {
        clazz = null;

        // dispatcherId
        if (dispatcherId != null)
            output.writeMessage(1, binary, binary ? EntityId.class : null, dispatcherId);

        // status
        if (status == null)
            throw new MissingFieldException("UpdateDispatcherStatusMessage", "status");

        output.writeEnum(3, status.code);
    }
}

@Override
public void appendFields(MessageBuilder b, StateProvider state) {
    b.writeText("UpdateDispatcherStatusMessage{");

    if (state.isReady()) {
        b.writeText("..}");
        return;
    }

    TextFieldPrinter ex = new TextFieldPrinter(b, state);

    // dispatcherId
    ex.writeObjectField(1, "dispatcherId", dispatcherId);

    // status
    ex.writeValueField(status, 3, "status*");

    b.writeText("}");
}
@Override
public boolean readField(MessageReader s, ExpandablePanel extensions, int number) throws MessageException {
    switch (number) {
        // dispatcherId
        case 1:
            dispatcherId = (EntityId) s.readMessage(extensions);
            break;

        // status
        case 3:
            status = DispatcherStatus.fromCode(s.readInt());
            break;

        default:
            return false;
    }

    return true;
}

    @Override
    public String toString() { return Logger.format(new MessageDispatcher3(this, 29)); }}
