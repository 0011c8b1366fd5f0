/*
 * Carries a full driver record with its dispatcher status and company id as message 611, using
 * tags 3, 4 and 5; tags 1 and 2 are not read or written. All three fields are required, and
 * writeTo checks and writes them in tag order, so a missing field throws after the earlier ones
 * are already out. readField restores each field by tag, and appendFields prints them in the same
 * order unless the state reports ready.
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

public final class UpdateDriverMessage implements Message2 {
    public EntityId companyId;
    public Driver driver;
    public DispatcherStatus status;

    @Override
    public final boolean isInitialized() {
        // Returns false if any of the three required fields is null, matching the fields writeTo
        // refuses to omit.
        if (this.driver == null || this.status == null || this.companyId == null) {
            return false;
        }
        return true;
    }

    @Override
    public final int getId() {
        return 611;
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
        // Rejects any non-null class other than this one; once past this check, className is null
        // and all three fields are written.
        if (messageClass != null && !messageClass.equals(UpdateDriverMessage.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(UpdateDriverMessage.class), " does not extends ", String.valueOf(messageClass)));
        }
        _out.writeId(1, 611);
        if (messageClass == null || !messageClass.equals(UpdateDriverMessage.class)) {
            className = messageClass;
        } else {
            className = null;
        }
        if (className == null) {
            // For example, with driver and status set but companyId null, tags 3 and 4 are written
            // before MissingFieldException is thrown.
            if (this.driver == null) {
                throw new MissingFieldException("UpdateDriverMessage", "driver");
            }
            // The Driver class is passed along only for RPC writes; otherwise null goes to
            // writeMessage.
            _out.writeMessage(3, isRpcMessage, isRpcMessage ? Driver.class : null, this.driver);
            if (this.status == null) {
                throw new MissingFieldException("UpdateDriverMessage", "status");
            }
            // Status is encoded as its numeric code on tag 4.
            _out.writeEnum(4, this.status.code);
            if (this.companyId == null) {
                throw new MissingFieldException("UpdateDriverMessage", "companyId");
            }
            _out.writeMessage(5, isRpcMessage, isRpcMessage ? EntityId.class : null, this.companyId);
        }
    }

    @Override
    public final void appendFields(MessageBuilder _out, StateProvider state) {
        _out.writeText("UpdateDriverMessage{");
        // A ready state prints only "UpdateDriverMessage{..}".
        if (state.isReady()) {
            _out.writeText("..}");
            return;
        }
        TextFieldPrinter _printer = new TextFieldPrinter(_out, state);
        // Fields print in tag order, 3 to 5, each marked with an asterisk as required.
        _printer.printObject(3, "driver*", this.driver);
        _printer.printValue(this.status, 4, "status*");
        _printer.printObject(5, "companyId*", this.companyId);
        _out.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader _in, ExpandablePanel input, int tag) throws MessageException {
        // A repeated tag 3 replaces the earlier driver rather than merging into it.
        if (tag == 3) {
            this.driver = (Driver) _in.readMessage(input);
            return true;
        }
        if (tag == 4) {
            // A status code that DispatcherStatus.fromCode does not match gives whatever fromCode
            // returns.
            this.status = DispatcherStatus.fromCode(_in.readEnum());
            return true;
        }
        // Every tag other than 3, 4 or 5 returns false without reading, which includes tags 1 and
        // 2.
        if (tag != 5) {
            return false;
        }
        // A repeated tag 5 replaces the earlier company id, and the last value read wins.
        this.companyId = (EntityId) _in.readMessage(input);
        return true;
    }

    @Override
    public final String toString() {
        int flags = MessageSupport.flags;
        return Logger.format(new MessageFormatter(this, 1));
    }
}
