/*
 * Reports a driver's dispatcher status as message 411, holding a required driver id on tag 1 and a
 * required status enum on tag 2. writeTo emits the message id and then both fields in tag order,
 * readField restores them by tag, and appendFields prints both through a TextFieldPrinter unless
 * the state reports ready. Both fields must be set for isInitialized to report true and for
 * writeTo to finish without throwing.
 */
package app.messages;

import app.util.StringUtils;
import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class UpdateDriverDriverMessage implements Message2 {
    public EntityId driverId;
    public DispatcherStatus status;

    @Override
    public final boolean isInitialized() {
        // Both fields are required; either one being null makes the message uninitialized.
        if (this.driverId == null || this.status == null) {
            return false;
        }
        return true;
    }

    @Override
    public final int getId() {
        return 411;
    }

    @Override
    public final void mergeFrom(MessageReader _in, ExpandablePanel input) throws MessageException {
        MessageSupport.mergeFrom(this, _in, input);
    }

    @Override
    public final MessageBuilder writeDebugTo(MessageBuilder out) {
        MessageSupport.writeDebugTo(this, out);
        return out;
    }

    @Override
    public final void writeTo(MessageWriter _out, boolean isRpcMessage, Class messageClass) throws IOException {
        Class className;
        // A non-null messageClass other than this class throws before the message id is written;
        // afterwards className is always null, so the fields below are always written.
        if (messageClass != null && !messageClass.equals(UpdateDriverDriverMessage.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(UpdateDriverDriverMessage.class), " does not extends ", String.valueOf(messageClass)));
        }
        _out.writeId(1, 411);
        if (messageClass == null || !messageClass.equals(UpdateDriverDriverMessage.class)) {
            className = messageClass;
        } else {
            className = null;
        }
        if (className == null) {
            // If driverId is null the write stops after the message id; if only status is null it
            // stops after tag 1 has been written.
            if (this.driverId == null) {
                throw new MissingFieldException("UpdateDriverDriverMessage", "driverId");
            }
            _out.writeMessage(1, isRpcMessage, isRpcMessage ? EntityId.class : null, this.driverId);
            if (this.status == null) {
                throw new MissingFieldException("UpdateDriverDriverMessage", "status");
            }
            // The status goes on the wire as its numeric code, which readField turns back into an
            // enum.
            _out.writeEnum(2, this.status.code);
        }
    }

    @Override
    public final void appendFields(MessageBuilder _out, StateProvider state) {
        _out.writeText("UpdateDriverDriverMessage{");
        // A ready state cuts the text to "UpdateDriverDriverMessage{..}".
        if (state.isReady()) {
            _out.writeText("..}");
            return;
        }
        TextFieldPrinter _printer = new TextFieldPrinter(_out, state);
        // Both labels carry an asterisk because both fields are required by isInitialized.
        _printer.printObject(1, "driverId*", this.driverId);
        _printer.printValue(this.status, 2, "status*");
        _out.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader _in, ExpandablePanel input, int tag) throws MessageException {
        switch (tag) {
            case 1:
                // A repeated tag 1 replaces the earlier driver id.
                this.driverId = (EntityId) _in.readMessage(input);
                return true;
            case 2:
                // The enum code is mapped through DispatcherStatus.fromCode, and an unmatched code
                // leaves status to whatever fromCode returns.
                this.status = DispatcherStatus.fromCode(_in.readEnum());
                return true;
            default:
                // Tags other than 1 and 2 return false without reading.
                return false;
        }
    }

    @Override
    public final String toString() {
        int flags = MessageSupport.flags;
        return Logger.format(new MessageFormatter(this, 0));
    }
}
