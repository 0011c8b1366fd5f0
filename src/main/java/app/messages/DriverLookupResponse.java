/*
 * Holds a repeated list of DriverInfo2 entries as message 413, each entry sent as its own field
 * under tag 2. writeTo streams every list element in order, readField appends one element per
 * tag-2 entry it meets, and appendFields hands the list to TextFieldPrinter. No field is required,
 * so the message counts as initialized even when empty.
 */
package app.messages;

import app.util.StringUtils;
import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;

public final class DriverLookupResponse implements Message2 {
    /**
     * Stays null until the first tag-2 entry is read or a caller assigns it; a null list and an
     * empty list both write no fields.
     */
    public ArrayList<DriverInfo2> drivers;

    @Override
    public final boolean isInitialized() {
        // Returns true unconditionally because the list field is optional.
        return true;
    }

    @Override
    public final int getId() {
        return 413;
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
        // Past this check messageClass is null or this class, so className below is always null
        // and the list is written whenever it is non-null.
        if (messageClass != null && !messageClass.equals(DriverLookupResponse.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(DriverLookupResponse.class), " does not extends ", String.valueOf(messageClass)));
        }
        _out.writeId(1, 413);
        if (messageClass == null || !messageClass.equals(DriverLookupResponse.class)) {
            className = messageClass;
        } else {
            className = null;
        }
        if (className == null && this.drivers != null) {
            Iterator iter = ((ArrayList) this.drivers).iterator();
            while (iter.hasNext()) {
                // Each element becomes a separate tag-2 field; a list of three drivers writes
                // three tag-2 entries after the message id.
                _out.writeMessage(2, isRpcMessage, isRpcMessage ? DriverInfo2.class : null, (DriverInfo2) iter.next());
            }
        }
    }

    @Override
    public final void appendFields(MessageBuilder _out, StateProvider state) {
        _out.writeText("DriverLookupResponse{");
        // A ready state prints only "DriverLookupResponse{..}".
        if (state.isReady()) {
            _out.writeText("..}");
            return;
        }
        new TextFieldPrinter(_out, state).printList(2, "drivers", (ArrayList) this.drivers);
        _out.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader _in, ExpandablePanel input, int tag) {
        if (tag != 2) {
            return false;
        }
        // The list is created lazily on the first driver read, so a message with no tag-2 entries
        // keeps drivers null.
        if (this.drivers == null) {
            this.drivers = new ArrayList<>();
        }
        // Entries are appended in the order read, so repeated or duplicate drivers all accumulate
        // instead of replacing one another.
        this.drivers.add((DriverInfo2) _in.readMessage(input));
        return true;
    }

    @Override
    public final String toString() {
        int flags = MessageSupport.flags;
        return Logger.format(new MessageDispatcher(this, 21));
    }
}
