/*
 * Serializes, parses and prints a message with id 912 that holds a single required entity id,
 * cardId, under field tag 2. writeTo emits the id and then the field, readField fills the field
 * back while mergeFrom walks the input, and appendFields renders it as text under a state provider
 * that can shorten or hide output. isInitialized stays false until cardId is set.
 */
package app.messages;

import app.util.StringUtils;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class CancelAddCardRequest implements Message2 {

    public EntityId cardId;

    @Override
    public final boolean isInitialized() {
        // cardId is the only required field, and a null here is also what makes writeTo throw
        // MissingFieldException.
        return this.cardId != null;
    }

    @Override
    public final int getId() {
        return 912;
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
        // Any non-null class other than this one is rejected, so past this check messageClass is
        // either null or exactly CancelAddCardRequest.class.
        if (messageClass != null && !messageClass.equals(CancelAddCardRequest.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(CancelAddCardRequest.class), " does not extends ", String.valueOf(messageClass)));
        }
        _out.writeId(1, 912);
        // After the check above, both branches set className to null, so the field below is always
        // written: null goes here, and CancelAddCardRequest.class goes to the else branch.
        if (messageClass == null || !messageClass.equals(CancelAddCardRequest.class)) {
            className = messageClass;
        } else {
            className = null;
        }
        if (className == null) {
            if (this.cardId == null) {
                throw new MissingFieldException("CancelAddCardRequest", "cardId");
            }
            // The EntityId class is passed along only for RPC writes; otherwise null is passed.
            _out.writeMessage(2, isRpcMessage, isRpcMessage ? EntityId.class : null, this.cardId);
        }
    }

    @Override
    public final void appendFields(MessageBuilder _out, StateProvider state) {
        _out.writeText("CancelAddCardRequest{");
        // A ready state prints just "CancelAddCardRequest{..}" and skips every field.
        if (state.isReady()) {
            _out.writeText("..}");
            return;
        }
        EntityId value = this.cardId;
        StateQuery query = state.getState(2);
        // The field is printed only when its query is not active and either a value exists or the
        // query wants it shown even when absent.
        if (!query.isActive() && (value != null || query.isVisible())) {
            _out.buffer.append("cardId*");
            _out.writeText("=");
            if (value == null) {
                _out.writeText("null");
            } else if (query.isLoading()) {
                _out.writeText("{..}");
            } else {
                StateProvider state2 = query.getState(5);
                value.appendFields(_out, state2);
            }
        }
        _out.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader _in, ExpandablePanel input, int tag) {
        // Any tag other than 2 returns false without reading anything, leaving that tag unconsumed
        // here.
        if (tag != 2) {
            return false;
        }
        this.cardId = (EntityId) _in.readMessage(input);
        return true;
    }

    @Override
    public final String toString() {
        int flags = MessageSupport.flags;
        return Logger.format(new MessageDispatcher2(this, 16));
    }
}
